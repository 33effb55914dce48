// Stand-in for the AdColony SDK's AdColonyAdAvailabilityListener (no ad service here): see README.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener
{
	void onAdColonyAdAvailabilityChange(boolean available, String zone_id);
}
