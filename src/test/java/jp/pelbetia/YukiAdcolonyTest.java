/*
 * Checks mainActivity's AdColony rewarded video, and that its lifecycle reaches AdColony and the
 * gameAds helper. Both are read from what the AdColony and helper classes on the test classpath
 * record in their fields.
 */
package jp.pelbetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.game.i;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;

import java.lang.reflect.Field;

import jp.pelbetia.mistake.mainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YukiAdcolonyTest
{
	@Test
	public void rewardedVideoPaysOnlySuccessfulRewards() throws Exception
	{
		mainActivity activity = Engine.start().get();
		// Availability is already 1 because Engine.start drained the post in which configure
		// announces the zones.
		assertEquals(1, Engine.call(activity, "YukiAdcolonyIsAvailable"));
		try
		{
			AdColonyV4VCAd.rewardAmount = 25;
			Engine.call(activity, "YukiAdcolonyShowV4VC");
			assertEquals(1, Engine.call(activity, "YukiAdcolonyIsFinish"));
			assertEquals(25, Engine.call(activity, "YukiAdcolonyGetAmount"));

			AdColonyV4VCAd.rewardAmount = 40;
			Engine.call(activity, "YukiAdcolonyShowV4VC");
			// The reward replaces the amount instead of adding to it, so the result is 40, not 65.
			assertEquals(40, Engine.call(activity, "YukiAdcolonyGetAmount"));

			AdColonyV4VCAd.rewardAmount = 99;
			AdColonyV4VCAd.rewardSuccess = false;
			Engine.call(activity, "YukiAdcolonyShowV4VC");
			// A failed reward leaves the last amount, 40, in place.
			assertEquals(40, Engine.call(activity, "YukiAdcolonyGetAmount"));
		}
		finally
		{
			// The reward settings are static, so they are reset for other tests even when an
			// assertion fails.
			AdColonyV4VCAd.rewardAmount = 10;
			AdColonyV4VCAd.rewardSuccess = true;
		}
	}

	@Test
	public void lifecycleReachesTheGameAdsHelperAndAdColony() throws Exception
	{
		ActivityController<mainActivity> controller = Engine.start();
		// gameAds is read by reflection to see which lifecycle call reached it last.
		Field field = mainActivity.class.getDeclaredField("gameAds");
		field.setAccessible(true);
		i gameAds = (i) field.get(controller.get());

		controller.pause();
		assertEquals("pause", gameAds.state);
		assertNull(AdColony.activity);
		controller.resume();
		assertEquals("resume", gameAds.state);
		assertSame(controller.get(), AdColony.activity);
		controller.pause().stop().destroy();
		assertEquals("destroy", gameAds.state);
	}
}
