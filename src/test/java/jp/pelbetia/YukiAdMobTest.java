/*
 * Checks YukiAdMob's banners and interstitials as mainActivity drives them through the methods the
 * engine calls. Banners are found by walking the window's view tree for AdView instances, and
 * their lifecycle is read from the state each AdView records. Ad work is answered through posts,
 * so the tests idle the main looper after each call.
 */
package jp.pelbetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import jp.pelbetia.mistake.mainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YukiAdMobTest
{
	/**
	 * JUnit makes a new instance for each test, so each test gets its own started activity.
	 */
	private ActivityController<mainActivity> controller = Engine.start();
	private mainActivity activity = controller.get();

	@After
	public void destroy()
	{
		// YukiAdMob's banner slots and activities are static: empty them for the next test.
		YukiAdMob.getInstance().setActivity(null);
		YukiAdMob.getInstance().setNativeActivity(activity);
		// A test may already have destroyed the activity, and destroying it twice is avoided.
		if (!activity.isDestroyed()) controller.pause().stop().destroy();
	}

	private void startBanner(int size, int index) throws Exception
	{
		// After the mode come the size, the vertical placement, the slot index, 0, and an ad unit
		// ID built from the slot; for example, slot 1 gets "unit-1".
		Engine.call(activity, "YukiAdmobStartBanner", YukiAdMob.MODE_BANNER, size, YukiAdMob.SHOW_BOTTOM, index, 0, "unit-" + index);
		Engine.idle();
	}

	private static List<AdView> adViews(View view, List<AdView> found)
	{
		if (view instanceof AdView) found.add((AdView) view);
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) adViews(((ViewGroup) view).getChildAt(i), found);
		}
		return found;
	}

	private List<AdView> adViews()
	{
		return adViews(activity.getWindow().getDecorView(), new ArrayList<AdView>());
	}

	@Test
	public void startBannerShowsOneViewPerSlot() throws Exception
	{
		startBanner(YukiAdMob.SIZE_BANNER, 0);
		AdView banner = adViews().get(0);
		assertEquals(1, adViews().size());
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("unit-0", banner.getAdUnitId());
		assertSame(AdSize.BANNER, banner.getAdSize());
		// The AdView sits in a container whose own parent is the LinearLayout that places it at
		// the bottom.
		LinearLayout layout = (LinearLayout) banner.getParent().getParent();
		assertEquals(Gravity.BOTTOM, layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);

		// The same size in the same slot keeps the existing view, while a new size replaces it in
		// place.
		startBanner(YukiAdMob.SIZE_BANNER, 0);
		assertEquals(1, adViews().size());
		assertSame(banner, adViews().get(0));

		startBanner(YukiAdMob.SIZE_LARGE_BANNER, 0);
		assertEquals(1, adViews().size());
		assertNotSame(banner, adViews().get(0));
		assertSame(AdSize.LARGE_BANNER, adViews().get(0).getAdSize());

		startBanner(YukiAdMob.SIZE_BANNER, 1);
		assertEquals(2, adViews().size());

		// A negative slot, and a start without a network, both add nothing.
		startBanner(YukiAdMob.SIZE_BANNER, -1);
		assertEquals(2, adViews().size());

		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		startBanner(YukiAdMob.SIZE_BANNER, 2);
		assertEquals(2, adViews().size());
	}

	@Test
	public void showWithAPlainActivityLeavesLaterShowsFree() throws Exception
	{
		YukiAdMob.getInstance().setActivity(activity);
		// After a show through setActivity, switching back with setNativeActivity and starting
		// slot 0 still leaves exactly one AdView on the window.
		YukiAdMob.getInstance().show(YukiAdMob.MODE_BANNER, YukiAdMob.SIZE_BANNER, YukiAdMob.SHOW_TOP, 0, 0, "unit-0");
		YukiAdMob.getInstance().setNativeActivity(activity);
		startBanner(YukiAdMob.SIZE_BANNER, 0);
		assertEquals(1, adViews().size());
	}

	@Test
	public void bannerFollowsStopAndTheActivitysLifecycle() throws Exception
	{
		startBanner(YukiAdMob.SIZE_BANNER, 0);
		AdView banner = adViews().get(0);

		// hidden() hands its work to the UI thread from a thread of its own.
		Engine.call(activity, "YukiAdmobStopBanner", YukiAdMob.MODE_BANNER, 0);
		// Polls for up to 200 rounds of 10 ms (about 2 seconds), draining the main looper each
		// round until the hiding runnable has run.
		for (int i = 0; i < 200 && banner.getVisibility() == View.VISIBLE; i++)
		{
			Thread.sleep(10);
			Engine.idle();
		}
		assertEquals(View.INVISIBLE, banner.getVisibility());

		// The activity's pause, resume and destroy reach the banner, and destroy also takes it off
		// its parent.
		controller.pause();
		assertEquals("pause", banner.state);
		controller.resume();
		assertEquals("resume", banner.state);
		controller.pause().stop().destroy();
		assertEquals("destroy", banner.state);
		assertNull(banner.getParent());
	}

	@Test
	public void interstitialLoadsWithAUnitIdAndFailsWithout() throws Exception
	{
		Engine.call(activity, "YukiAdmobInitInterstitial", "unit-interstitial");
		Engine.idle();
		// The ad request loads for a non-empty unit ID and fails for an empty one, so the state
		// goes from 1 to 2.
		assertEquals(1, YukiAdMob.getInstance().isInterstitialLoad());

		Engine.call(activity, "YukiAdmobInitInterstitial", "");
		Engine.idle();
		assertEquals(2, YukiAdMob.getInstance().isInterstitialLoad());
	}

	@Test
	public void bannerHeightFollowsTheScreen() throws Exception
	{
		// The qualifiers apply to an activity started afterwards. At mdpi (density 1), 360 dp is
		// at most 400 dp, giving 32 dp, which is 32 px. At xhdpi (density 2), 800 dp exceeds 720
		// dp, giving 90 dp, which is 180 px.
		RuntimeEnvironment.setQualifiers("w320dp-h360dp-mdpi");
		assertEquals(32, Engine.call(Engine.start().get(), "YukiAdmobGetBannerHeight"));

		RuntimeEnvironment.setQualifiers("w480dp-h800dp-xhdpi");
		assertEquals(180, Engine.call(Engine.start().get(), "YukiAdmobGetBannerHeight"));
	}
}
