// Stand-in for the AdColony SDK's AdColony (no ad service here): see README.
// Configuring makes the zones available at once; there are no ads to fetch.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdColony
{
	public static String appId;
	public static final List<String> zones = new ArrayList<String>();
	/** The activity that resume() was given, null after pause(). */
	public static Activity activity;

	static final List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();
	static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();

	/**
	 * clientOptions is ignored here, though the AdColony SDK reads options from it.
	 */
	public static void configure(Activity activity, String clientOptions, String appId, final String... zoneIds)
	{
		AdColony.activity = activity;
		AdColony.appId = appId;
		zones.clear();
		for (String zoneId : zoneIds) zones.add(zoneId);

		// Listeners hear of the zones later on the main thread, once the ads would be fetched.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				for (String zoneId : zoneIds)
				{
					for (AdColonyAdAvailabilityListener listener : availabilityListeners)
					{
						listener.onAdColonyAdAvailabilityChange(true, zoneId);
					}
				}
			}
		});
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener)
	{
		availabilityListeners.add(listener);
	}

	public static void addV4VCListener(AdColonyV4VCListener listener)
	{
		v4vcListeners.add(listener);
	}

	public static void resume(Activity activity)
	{
		AdColony.activity = activity;
	}

	public static void pause()
	{
		activity = null;
	}
}
