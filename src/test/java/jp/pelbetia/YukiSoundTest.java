/*
 * Runs YukiSound through mainActivity's engine-facing methods and checks each MediaPlayer's state
 * with Robolectric's ShadowMediaPlayer. The create listener records players in creation order:
 * index 0 and 1 are the two loads of the same asset, and index 2 is the failed load.
 */
package jp.pelbetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import jp.pelbetia.mistake.mainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class YukiSoundTest
{
	@Test
	public void loadsPlaysStopsAndReleasesSounds() throws Exception
	{
		// Robolectric's player plays any data source as a 100 ms sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(100, 0));
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		mainActivity activity = Engine.start().get();

		int first = (Integer) Engine.call(activity, "YukiSound_load", "placeholder.wav");
		int second = (Integer) Engine.call(activity, "YukiSound_load", "placeholder.wav");
		// missing.wav has no asset, so opening it fails and load answers -1.
		int missing = (Integer) Engine.call(activity, "YukiSound_load", "missing.wav");
		assertNotEquals(first, second);
		assertEquals(-1, missing);

		Engine.call(activity, "YukiSound_play", second, 0.5f);
		ShadowMediaPlayer played = shadowOf(players.get(1));
		assertEquals(State.STARTED, played.getState());
		assertEquals(0.5f, played.getLeftVolume(), 0f);
		// Playing one sound leaves the other prepared and untouched.
		assertEquals(State.PREPARED, shadowOf(players.get(0)).getState());

		Engine.call(activity, "YukiSound_stop", second);
		// The sound was still started, so stop pauses it.
		assertEquals(State.PAUSED, played.getState());

		Engine.call(activity, "YukiSound_releaseAll");
		// releaseAll ends every player, not only those that played.
		assertEquals(State.END, shadowOf(players.get(0)).getState());
		assertEquals(State.END, played.getState());
	}
}
