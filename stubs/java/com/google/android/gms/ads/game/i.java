// Stand-in for an obfuscated third-party game-ads helper (not served by any registry here):
// see README. Names kept as the code uses them.
package com.google.android.gms.ads.game;

import android.app.Activity;

public class i
{
	/** The last of "resume", "pause" and "destroy" that this helper was told. */
	public String state;

	public i(Activity activity, boolean flag, a option)
	{
	}

	public void onResume()
	{
		state = "resume";
	}

	public void onPause()
	{
		state = "pause";
	}

	public void onDestroy()
	{
		state = "destroy";
	}
}
