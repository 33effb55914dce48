// Stand-in for the Google Mobile Ads SDK's AdRequest (no ad service here): see README.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest
{
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}

	// There is no ad server: the answer comes later on the main thread, loaded when an ad unit
	// ID is set, failed when it is empty.
	static void answer(final String adUnitId, final AdListener listener)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (listener == null) return;
				if (adUnitId != null && !adUnitId.isEmpty()) listener.onAdLoaded();
				else listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
			}
		});
	}
}
