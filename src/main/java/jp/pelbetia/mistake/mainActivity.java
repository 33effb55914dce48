/*
 * Hosts native code in a NativeActivity subclass and bridges it to the ad and sound helpers.
 * onCreate requests a full-screen, title-less window before the superclass runs, then keeps the
 * screen on and wires YukiAdMob, YukiAdcolony and a YukiSound over the app's assets. The lifecycle
 * overrides forward pause, resume and destroy to those helpers. The private Yuki* methods wrap
 * helper calls and turn booleans into 1 or 0. Back presses are swallowed in dispatchKeyEvent.
 */
package jp.pelbetia.mistake;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.game.a;
import com.google.android.gms.ads.game.i;

import java.util.Locale;

import jp.pelbetia.YukiAdMob;
import jp.pelbetia.YukiAdcolony;
import jp.pelbetia.YukiSound;
import jp.yukindk.YukiNativeActivity;

public class mainActivity extends YukiNativeActivity
{
    /**
     * Static reference to this activity, set in onCreate; the network and store helpers use it.
     */
    private static Activity m_activity = null;

	private static KeyguardManager m_keyguardManager;

	private i gameAds;
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
		gameAds = new i(this, true, a.b1);
		this.getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
		// A window feature must be requested before any content view exists, which is why both
		// window calls come before super.onCreate.
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate( savedInstanceState );

        m_activity = this;
		m_yukiSound = new YukiSound(getResources().getAssets());
		m_keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

		// スリープ状態にさせない
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Switches YukiAdMob to its native path. This must run before any banner or interstitial
		// call reaches it.
		YukiAdMob.getInstance().setNativeActivity( this );

		YukiAdcolony.getInstance().init( m_activity, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID" );
    }

	@Override
	public void onResume()
	{
		gameAds.onResume();
		YukiAdMob.getInstance().onResume();

		super.onResume();
		YukiAdcolony.getInstance().onResume();
	}

	@Override
	public void onPause()
	{
		gameAds.onPause();
		YukiAdMob.getInstance().onPause();

		super.onPause();
		YukiAdcolony.getInstance().onPause();
	}

	@Override
	public void onDestroy()
    {
		gameAds.onDestroy();
		YukiAdMob.getInstance().onDestroy();
		super.onDestroy();
    }

	public void onWindowFocusChanged( boolean focus )
	{
		super.onWindowFocusChanged(focus);
	}

	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	protected void onActivityResult(int req, int resultCode, Intent data)
    {
        super.onActivityResult(req, resultCode, data);
        // Every activity result goes on to native code after the framework has handled it.
        nativeOnActivityResult(this, req, resultCode, data);
    }



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK: //同じように戻るキーを這わせる
				return super.onKeyDown(keyCode, event);
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e)
	{
		final int action = e.getAction();

		// Consuming a back ACTION_DOWN here keeps it from reaching super.dispatchKeyEvent and
		// onKeyDown, so the back key does nothing. The matching ACTION_UP and all other keys pass
		// through.
		if (action == KeyEvent.ACTION_DOWN)
		{
			final int keyCode = e.getKeyCode();
			switch (keyCode)
			{
				case KeyEvent.KEYCODE_BACK:
					// 戻るキーを無効にする
					return true;
			}
		}
		return super.dispatchKeyEvent(e);
	}

    //--------------------------------------------------------------------------------
    private int getKeyGuard()
    {
	    // 1 while the keyguard restricts input, otherwise 0.
	    return m_keyguardManager.inKeyguardRestrictedInputMode() ? 1 : 0;
    }

    //--------------------------------------------------------------------------------
	// native
	public native static void setDataPath( String path );
	public native static void setJClass( String path );
	public native static void setAssetManager( AssetManager assMan );

	// activity result
	public static native void nativeOnActivityResult( Activity ctx, int req, int resultCode, Intent data );

	//--------------------------------------------------------------------------------
	// 言語取得
	private String YukiSystemGetLanguage()
	{
		// Language code of the default locale, such as en or ja.
		return Locale.getDefault().getLanguage();
	}

	//--------------------------------------------------------------------------------
	// ネットワークに接続しているかどうかを取得
	private int YukiSystemIsAvailableNetwork()
	{
		// Same test as YukiAdMob.isNetworkConnect, but always through m_activity and returned as 1
		// or 0.
		ConnectivityManager cm = (ConnectivityManager)m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = cm.getActiveNetworkInfo();
		if(nInfo != null && nInfo.isConnected()) {
			return 1;
		}
		return 0;
	}

//--------------------------------------------------------------------------------
// googlePlayへのリンク
	private void YukiSystemGoStore( int index )
	{
		final String[] packageNames =
			{
				"com.example.onsen_mahjong_r",
				"com.example.reversi",
				"com.example.cat",
				"com.example.portmahjong",
				"com.example.daifugo",
				"com.example.shogi",
				"com.example.solitaire"
			};

		// Indices outside 0..6 are ignored; index 2, for example, opens the store page for the
		// third package. If starting the activity fails, for instance when nothing handles market
		// URIs, the error is only logged.
		if( index < packageNames.length && index >= 0 )
		{
			Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + packageNames[ index ] ) );
			try
			{
				m_activity.startActivity(intent);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

//--------------------------------------------------------------------------------
// バナー再生初期化
	private void YukiAdmobStartBanner( int mode, int size, int show_mode, int index, int y, String unitID )
	{
		// When offline, the banner is never created, because show() is not called.
		if( !YukiAdMob.getInstance().isNetworkConnect() )
		{
			return;
		}

		YukiAdMob.getInstance().show( mode, size, show_mode, index, y, unitID );
	}

//--------------------------------------------------------------------------------
// バナー停止
	private void YukiAdmobStopBanner( int mode, int index )
	{
		// When offline the hide request is skipped, leaving any shown banner as it is.
		if( !YukiAdMob.getInstance().isNetworkConnect() )
		{
			return;
		}

		YukiAdMob.getInstance().hidden(mode, index);
	}

		//--------------------------------------------------------------------------------
// インテ初期化
	private void YukiAdmobInitInterstitial( String unit_id )
	{
		YukiAdMob.getInstance().initInterstitial( unit_id );
	}

//--------------------------------------------------------------------------------
// バナーの縦幅を取得
	private int YukiAdmobGetBannerHeight()
	{
		// Always the smart banner height, whatever size code show() was given.
		return YukiAdMob.getInstance().getSmartAdSizeHeight();
	}

	//--------------------------------------------------------------------------------
	// 動画表示可能か
	private int YukiAdcolonyIsAvailable()
	{
		// The AdColony wrappers turn booleans into 1 or 0 and pass ints through unchanged.
		return YukiAdcolony.getInstance().isAvailable() ? 1 : 0;
	}

	//--------------------------------------------------------------------------------
	// ビデオ広告報酬表示
	private void YukiAdcolonyShowV4VC()
	{
		// Plays a rewarded video in the configured zone. The outcome is read later through
		// YukiAdcolonyIsFinish and YukiAdcolonyGetAmount.
		YukiAdcolony.getInstance().showV4VC();
	}

	//--------------------------------------------------------------------------------
	// 終わったかをチェック
	private int YukiAdcolonyIsFinish()
	{
		return YukiAdcolony.getInstance().isFinish() ? 1 : 0;
	}

	//--------------------------------------------------------------------------------
	// 報酬値をゲット
	private int YukiAdcolonyGetAmount()
	{
		return YukiAdcolony.getInstance().getAmount();
	}

    //--------------------------------------------------------------------------------
    // サウンド
    private static YukiSound m_yukiSound;

    //--------------------------------------------------------------------------------
    private int YukiSound_load( String path )
    {
        // m_yukiSound is created in onCreate, so these sound wrappers rely on it having run.
        return m_yukiSound.load( path );
    }

    //--------------------------------------------------------------------------------
    private void YukiSound_play( int index, float volume )
    {
        m_yukiSound.play( index, volume );
    }

    //--------------------------------------------------------------------------------
    private void YukiSound_stop( int index )
    {
        m_yukiSound.stop( index );
    }

    //--------------------------------------------------------------------------------
    private void YukiSound_releaseAll()
    {
        m_yukiSound.releaseAll();
    }
}
