/*
 * Checks what mainActivity does on start-up, with keys and with activity results, and how its
 * methods answer the engine's queries about keyguard, language, network and the store.
 * EngineShadow takes the engine's place. Each test starts a fresh activity through Engine.start
 * and reaches the private engine-facing methods through Engine.call.
 */
package jp.pelbetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.jirbo.adcolony.AdColony;

import java.util.Arrays;
import java.util.Locale;

import jp.pelbetia.engine.EngineShadow;
import jp.pelbetia.mistake.mainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startsFullScreenWithAdsSetUp()
	{
		mainActivity activity = Engine.start().get();

		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// Robolectric starts with a connected active network, so YukiAdMob's network check is
		// true.
		assertTrue(YukiAdMob.getInstance().isNetworkConnect());
		// These are the IDs mainActivity hands to AdColony.configure, which the AdColony class on
		// the test classpath keeps in static fields.
		assertEquals("YOUR_ADCOLONY_APP_ID", AdColony.appId);
		assertEquals(Arrays.asList("YOUR_ADCOLONY_ZONE_ID"), AdColony.zones);
	}

	@Test
	public void backKeyIsSwallowedAndOtherKeysGoToTheBaseClass()
	{
		mainActivity activity = Engine.start().get();

		// A true result means the back press was consumed. The up event is sent too, and
		// isFinishing stays false because neither event closes the activity.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		// Any other key is not consumed, so the dispatch answers false.
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void activityResultReachesTheEngine()
	{
		mainActivity activity = Engine.start().get();
		Intent request = new Intent(Intent.ACTION_PICK);
		Intent data = new Intent("result");

		activity.startActivityForResult(request, 7);
		// receiveResult delivers the result to onActivityResult with request code 7, and
		// EngineShadow keeps what reached nativeOnActivityResult.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);

		assertEquals(7, EngineShadow.request);
		assertEquals(Activity.RESULT_OK, EngineShadow.resultCode);
		assertEquals(data, EngineShadow.data);
	}

	@Test
	public void answersTheEnginesQueries() throws Exception
	{
		mainActivity activity = Engine.start().get();
		KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		assertEquals(0, Engine.call(activity, "getKeyGuard"));
		// Once the keyguard reports restricted input mode, getKeyGuard answers 1 instead of 0.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		assertEquals(1, Engine.call(activity, "getKeyGuard"));

		Locale locale = Locale.getDefault();
		// The default locale is process-wide, so it is put back in finally for later tests.
		Locale.setDefault(Locale.JAPAN);
		try
		{
			assertEquals("ja", Engine.call(activity, "YukiSystemGetLanguage"));
		}
		finally
		{
			Locale.setDefault(locale);
		}

		assertEquals(1, Engine.call(activity, "YukiSystemIsAvailableNetwork"));
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(0, Engine.call(activity, "YukiSystemIsAvailableNetwork"));

		// Argument 1 starts an ACTION_VIEW intent for the store page. -1 and 7 start nothing, so
		// getNextStartedActivity then finds nothing.
		Engine.call(activity, "YukiSystemGoStore", 1);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.reversi", store.getDataString());
		Engine.call(activity, "YukiSystemGoStore", -1);
		Engine.call(activity, "YukiSystemGoStore", 7);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
