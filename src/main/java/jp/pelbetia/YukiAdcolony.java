/*
 * Wraps the AdColony SDK as an eagerly created singleton that is also its availability, ad and
 * reward listener, so SDK callbacks update the fields the game polls. init() must run first. It
 * configures the SDK with the app and zone IDs and registers this object. After that, isAvailable,
 * isFinish and getAmount return the latest callback values, and showV4VC plays a rewarded video in
 * the stored zone.
 */
package jp.pelbetia;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

//--------------------------------------------------------------------------------
// AdColony管理
//--------------------------------------------------------------------------------

public class YukiAdcolony implements
	AdColonyAdAvailabilityListener,
	AdColonyAdListener,
	AdColonyV4VCListener
{
	private static final YukiAdcolony s_this = new YukiAdcolony();

	private Activity	m_activity;
	private String 		m_appID;
	private String 		m_zoneID;
	private boolean		m_isAvailable;
	/**
	 * Starts true, so isFinish reports done before any ad has played. onAdColonyAdStarted clears
	 * it and onAdColonyAdAttemptFinished sets it again.
	 */
	private boolean    m_isFinish = true;
	/**
	 * Holds the last successful reward. A failed reward keeps the earlier value, and nothing here
	 * resets it.
	 */
	private int    		m_amount = 0;	// 報酬値

	//--------------------------------------------------------------------------------
	private YukiAdcolony()
	{
	}

	//--------------------------------------------------------------------------------
	static public YukiAdcolony getInstance()
	{
		return s_this;
	}

	//--------------------------------------------------------------------------------
	// リワード
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward)
	{
		if( reward.success() )
		{
			m_amount = reward.amount();
		}
	}

	//--------------------------------------------------------------------------------
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id)
	{
		// zone_id is not compared, so a change reported for any zone overwrites the flag.
		m_isAvailable = available;
	}

	//--------------------------------------------------------------------------------
	public void onAdColonyAdAttemptFinished(AdColonyAd ad)
	{
		m_isFinish = true;
	}

	//--------------------------------------------------------------------------------
	public void onAdColonyAdStarted(AdColonyAd ad)
	{
		m_isFinish = false;
	}

	//--------------------------------------------------------------------------------
	// 再開
	public void onResume()
	{
		// Uses the activity stored by init, so init must have run first.
		AdColony.resume( m_activity );
	}

	//--------------------------------------------------------------------------------
	// ポーズ
	public void onPause()
	{
		AdColony.pause();
	}

	//--------------------------------------------------------------------------------
	// AdColony初期化
	public void init( Activity activity, String appID, String zoneID )
	{
		m_activity = activity;
		m_appID = appID;
		m_zoneID = zoneID;
		AdColony.configure( activity, "version:1.0,store:google", m_appID, m_zoneID );

		AdColony.addAdAvailabilityListener( this );
		// Registers this object for availability and reward callbacks; the ad-started and finished
		// callbacks come through withListener in showV4VC.
		AdColony.addV4VCListener( this );
	}

	//--------------------------------------------------------------------------------
	// ビデオ広告表示可能かチェック
	public boolean isAvailable()
	{
		return m_isAvailable;
	}

	//--------------------------------------------------------------------------------
	public void showV4VC()
	{
		new AdColonyV4VCAd( m_zoneID ).withListener( this ).show();
	}

	//--------------------------------------------------------------------------------
	// 終わったかをチェック
	public boolean isFinish()
	{
		return m_isFinish;
	}

	//--------------------------------------------------------------------------------
	// 報酬値をゲット
	public int getAmount()
	{
		return m_amount;
	}

}
