// Stand-in for the AdColony SDK's AdColonyAdListener (no ad service here): see README.
package com.jirbo.adcolony;

public interface AdColonyAdListener
{
	void onAdColonyAdAttemptFinished(AdColonyAd ad);

	void onAdColonyAdStarted(AdColonyAd ad);
}
