// Stand-in for the AdColony SDK's rewarded video, AdColonyV4VCAd (no ad service here): see
// README. Showing it plays nothing; it reports the ad and pays the reward at once.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd
{
	/** The reward that a shown ad pays: this stand-in's setting, which a test may change. */
	public static int rewardAmount = 10;
	public static boolean rewardSuccess = true;

	private final String zoneId;
	private AdColonyAdListener listener;

	public AdColonyV4VCAd(String zoneId)
	{
		this.zoneId = zoneId;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener)
	{
		this.listener = listener;
		return this;
	}

	public void show()
	{
		if (AdColony.zones.contains(zoneId))
		{
			if (listener != null) listener.onAdColonyAdStarted(this);
			for (AdColonyV4VCListener v4vc : AdColony.v4vcListeners)
			{
				v4vc.onAdColonyV4VCReward(new AdColonyV4VCReward(rewardSuccess, rewardAmount));
			}
		}
		if (listener != null) listener.onAdColonyAdAttemptFinished(this);
	}
}
