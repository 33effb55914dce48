/*
 * Manages AdMob banners and one interstitial through static state that a lazily created singleton
 * gives access to. show() builds a slot for each index. Each slot is a full-screen LinearLayout
 * added over the NativeActivity's content, holding a centring inner layout with one AdView. The
 * AdView is rebuilt when the requested size code changes. hidden() makes a slot's banner
 * INVISIBLE. initInterstitial() starts one interstitial load, and its listener records a result
 * that isInterstitialLoad() returns. setNativeActivity (or setActivity) must come before show,
 * hidden, initInterstitial or isNetworkConnect. The host forwards onPause, onResume and onDestroy
 * so that every built AdView follows the activity lifecycle.
 */
package jp.pelbetia;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

//--------------------------------------------------------------------------------
// AdMob管理
//--------------------------------------------------------------------------------

public class YukiAdMob
{
	/**
	 * Created by getInstance on first use; every other static field below is shared state, so the
	 * instance only gives callers something to call through.
	 */
	private static YukiAdMob m_this = null;

	/**
	 * Set by setActivity and read when m_isNative is false; onDestroy also checks it to decide
	 * whether AdViews are detached from their parent.
	 */
	private static Activity 					m_activity = null;
	private static AdRequest 					s_req = null;
	/**
	 * The single interstitial; each initInterstitial call replaces it with a newly created one.
	 */
	private static InterstitialAd 	s_ad;

	public static final int 		ADMOB_VIEW_MAX  = 10;		// 最大AdView数
	/**
	 * Per-slot arrays indexed by the show() index: the AdView, the unit ID and the SIZE_* code it
	 * was built with. A slot is rebuilt when its stored size differs from the requested one.
	 */
	private static AdView[] 				m_adView = new AdView[ADMOB_VIEW_MAX];
	private static String[]				m_adViewUnitID = new String[ADMOB_VIEW_MAX];
	private static int[]						m_adViewSize = new int[ADMOB_VIEW_MAX];
	/**
	 * One past the highest slot index built so far, for example 4 after index 3 is built. The
	 * lifecycle loops in onPause, onResume and onDestroy visit only indices below it and skip null
	 * slots.
	 */
	private static int							m_adViewCount = 0;
	private static int							m_useViewCount = 0;
	private static String                          m_unitID;

	public static final int 		MODE_BANNER         = 0;
	public static final int 		MODE_INTERSTITIAL   = 1;
	/**
	 * show() and hidden() write the mode and position fields. The Runnable posted by show() reads
	 * them when it runs, so it sees the values of the latest call.
	 */
	private static int					m_mode = MODE_BANNER;

	public static final int 		SHOW_TOP            = 0;
	public static final int 		SHOW_BOTTOM         = 1;
	public static final int 		SHOW_CENTER         = 2;
	private static int					m_show = SHOW_TOP;
	private static int					m_posX = 0;
	private static int					m_posY = 0;

	private static PopupWindow					popUp = null;
	private static PopupWindow[]				popup_ = new PopupWindow[ADMOB_VIEW_MAX];
	private static NativeActivity               m_nativeActivity = null;
	private static LinearLayout                 layout = null;
	/**
	 * layout_[i] is the full-screen outer layout for slot i, and its gravity places the banner at
	 * the top, bottom or centre. mainLayout_[i] is its full-width child that holds the AdView.
	 */
	private static LinearLayout[]               layout_ = new LinearLayout[ADMOB_VIEW_MAX];
	private static LinearLayout                 mainLayout = null;
	private static LinearLayout[]               mainLayout_ = new LinearLayout[ADMOB_VIEW_MAX];
	private static boolean											m_adsinited_[] = new boolean[ADMOB_VIEW_MAX];
	private static boolean											m_adsinited = false;
	private static boolean                          m_isNative = false;
	private static int								m_bannerSize = 0;
	private static int								m_backBannerSize = 0;
	private static FrameLayout						frameLayout = null;
	private static FrameLayout[]					frameLayout_ = new FrameLayout[ADMOB_VIEW_MAX];
	private static boolean							m_isInit = false;
	private static boolean							m_isFirst = true;

	/**
	 * 0 until the interstitial load completes, then 1 on success or 2 on failure. initInterstitial
	 * does not set it back to 0, so after a reload it keeps the earlier result until the listener
	 * fires again.
	 */
	static int m_isInterstitialState = 0;

//--------------------------------------------------------------------------------
// バナーのサイズ
//--------------------------------------------------------------------------------
	public static final int SIZE_BANNER = 0;
	public static final int SIZE_LARGE_BANNER = 1;
	public static final int SIZE_MEDIUM_RECTANGLE = 2;
	public static final int SIZE_FULL_BANNER = 3;
	public static final int SIZE_LEADERBOARD = 4;
	/**
	 * getAdSize maps any code outside 0..5 to SMART_BANNER as well.
	 */
	public static final int SIZE_SMART_BANNER = 5;

	/**
	 * Created when the class is loaded, so it posts to the Looper of the thread that first touches
	 * YukiAdMob; hidden() uses it to reach that thread.
	 */
	private static final Handler handler = new Handler();
	/**
	 * Busy flag for show(). It is set on entry and cleared at the end of the posted Runnable or on
	 * an early exit. A show() call that arrives while another is still pending is dropped, not
	 * queued.
	 */
	private static boolean m_isTaskShowFunc = false;

	private AdView m_adViewTest;
	private Handler s_handler = new Handler();
	private boolean m_isLoadBanner = false;
	private boolean m_isLoadInterstitial = false;
	public final String BANNER_UNIT_ID;
	public final String INTERSTITIAL_UNIT_ID;
	int MC;

	/**
	 * show() and initInterstitial take their unit IDs from their arguments, not from the fields
	 * filled here.
	 */
	public YukiAdMob()
	{
		BANNER_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		INTERSTITIAL_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
		MC = -1;
	}

//--------------------------------------------------------------------------------
// シングルトン
	static public YukiAdMob getInstance()
	{
		// The first call also clears every m_adsinited_ flag before returning the new instance.
		if (m_this == null)
		{
			m_this = new YukiAdMob();
			for (int i = 0; i < m_adsinited_.length; i++)
			{
				m_adsinited_[i] = false;
			}

		}
		return m_this;
	}

	//--------------------------------------------------------------------------------
	// アクティビティー設定
	public void setActivity(Activity activity)
	{
		// Whichever setter ran last decides m_isNative, and so which activity the other methods
		// use. Only the NativeActivity path builds banners or interstitials.
		m_activity = activity;
		m_isNative = false;
	}

	public void setNativeActivity(NativeActivity activity)
	{
		m_nativeActivity = activity;
		m_isNative = true;
	}

	//--------------------------------------------------------------------------------
	// スマートバナーの縦幅サイズ取得
	public int getSmartAdSizeHeight()
	{
		// Pixel height of a smart banner for the screen of the activity that m_isNative selects.
		return m_isNative ? AdSize.SMART_BANNER.getHeightInPixels(m_nativeActivity) : AdSize.SMART_BANNER.getHeightInPixels(m_activity);
	}

	//--------------------------------------------------------------------------------
	// バナーサイズを取得
	private AdSize getAdSize(int size)
	{
		// Chained conditionals map a SIZE_* code to an SDK AdSize. For example, 2 gives
		// MEDIUM_RECTANGLE, and -1 or 6 falls through to SMART_BANNER.
		return	size == SIZE_BANNER 				? AdSize.BANNER :
				    size == SIZE_LARGE_BANNER 		? AdSize.LARGE_BANNER :
				    size == SIZE_MEDIUM_RECTANGLE 	? AdSize.MEDIUM_RECTANGLE :
				    size == SIZE_FULL_BANNER 		? AdSize.FULL_BANNER :
				    size == SIZE_LEADERBOARD 		? AdSize.LEADERBOARD :
				    size == SIZE_SMART_BANNER 		? AdSize.SMART_BANNER : AdSize.SMART_BANNER;
	}

	/**
	 * Stores the unit ID in the shared m_unitID, then creates a new interstitial on the UI thread
	 * and starts loading it; the outcome arrives later in m_isInterstitialState. Needs
	 * setNativeActivity first, since m_nativeActivity is used without a check.
	 */
	public void initInterstitial(String unit_id)
	{
		// global
		m_unitID = unit_id;

		m_nativeActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// インタースティシャル広告を作成して読み込む
				s_ad = new InterstitialAd(m_nativeActivity);
				// m_unitID is read when this Runnable runs, so a show() call made in between
				// changes which unit is used.
				s_ad.setAdUnitId(m_unitID);
				s_ad.setAdListener(new AdListener()
				{
					@Override
					public void onAdLoaded()
					{
						m_isInterstitialState = 1;
					}

					@Override
					public void onAdFailedToLoad(int errorCode)
					{
						m_isInterstitialState = 2;
					}
				});
				s_ad.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	/**
	 * Caller polls this after initInterstitial: 0 pending, 1 loaded, 2 failed.
	 */
	public int isInterstitialLoad()
	{
		return m_isInterstitialState;
	}

	// 画面にバナーを表示
	public void show(int mode, int size, int show_mode, int index, int y, String unit_id)
	{
		// 表示関数が実行中なら中断
		if (m_isTaskShowFunc) return;

		// 表示関数が実行中状態にする
		m_isTaskShowFunc = true;

		// global
		m_mode = mode;
		m_show = show_mode;
		m_bannerSize = size;
		m_unitID = unit_id;
		m_posX = 0;
		m_posY = 0;
		// Captured as a final local for the Runnable that runs later on the UI thread. Expected to
		// be -1 or 0..ADMOB_VIEW_MAX-1.
		final int view_index = index;

		// With a plain Activity the call only clears the busy flag and builds nothing.
		if (m_isNative)
		{
			if (m_nativeActivity == null)
			{
				// 表示関数非実行中
				m_isTaskShowFunc = false;
			}
			else
			{
				// View changes must happen on the UI thread. The busy flag stays set until this
				// Runnable finishes, so show() calls made in the meantime are ignored.
				m_nativeActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 対象のバナーなし
						if (view_index == -1)
						{
							// Index -1 means no slot; the busy flag is still cleared so later
							// calls are not blocked.
							m_isTaskShowFunc = false;
							return;
						}

						// 初めてか、サイズが変わったなら生成
						if (m_adView[view_index] == null || m_adViewSize[view_index] != m_bannerSize)
						{
							// すでに生成されている場合もある為消去
							if (m_adView[view_index] != null)
							{
								// An AdView of another size is detached and destroyed before its
								// replacement is added. Otherwise two AdViews would sit in the
								// same mainLayout_.
								m_adView[view_index].setVisibility(View.GONE);
								((ViewGroup)m_adView[view_index].getParent()).removeView(m_adView[view_index]);
								m_adView[view_index].destroy();
								m_adView[view_index] = null;
							}

							// Outer layouts are built once per slot and reused across size
							// changes; only the AdView inside them is replaced.
							if (layout_[view_index] == null)
							{
								// レイアウトを作成
								layout_[view_index] = new LinearLayout(m_nativeActivity);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
								layout_[view_index].setLayoutParams(params);

								mainLayout_[view_index] = new LinearLayout(m_nativeActivity);
								mainLayout_[view_index].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
								layout_[view_index].addView(mainLayout_[view_index], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

								// Adds the slot's layout on top of the existing content, at full
								// size.
								m_nativeActivity.addContentView(layout_[view_index], params);
							}

							m_adViewSize[view_index] = m_bannerSize;
							m_adViewUnitID[view_index] = m_unitID;
							// With slots 0 and 4 built this gives 5, so lifecycle loops reach
							// index 4.
							m_adViewCount = Math.max(m_adViewCount, view_index + 1);

							// 表示領域に広告を作成
							m_adView[view_index] = new AdView(m_nativeActivity);
							m_adView[view_index].setAdUnitId(m_unitID);
							m_adView[view_index].setAdSize(getAdSize(m_bannerSize));
							// Banner load results are not recorded anywhere, unlike the
							// interstitial's.
							m_adView[view_index].setAdListener(new AdListener()
							{
								@Override
								public void onAdLoaded()
								{
								}

								@Override
								public void onAdFailedToLoad(int errorCode)
								{
								}
							});
							mainLayout_[view_index].addView(m_adView[view_index]);
							// Loading starts once the view is attached; visibility is set below
							// for both new and reused views.
							m_adView[view_index].loadAd(new AdRequest.Builder().build());
						}

						// 表示位置を合わせる
						if (m_show == SHOW_TOP) {
							// Gravity on the outer layout moves the inner layout and its banner. A
							// show_mode outside 0..2 keeps the previous gravity.
							layout_[view_index].setGravity(Gravity.TOP);
						} else if (m_show == SHOW_BOTTOM) {
							layout_[view_index].setGravity(Gravity.BOTTOM);
						} else if (m_show == SHOW_CENTER) {
							layout_[view_index].setGravity(Gravity.CENTER_VERTICAL);
						}

						// モード別に分岐
						if (m_mode == MODE_BANNER) {
							// In MODE_INTERSTITIAL the slot's AdView is GONE and takes no space;
							// any other mode leaves its visibility as it was.
							m_adView[view_index].setVisibility(View.VISIBLE);
						} else if (m_mode == MODE_INTERSTITIAL) {
							m_adView[view_index].setVisibility(View.GONE);
						}

						// 再表示
						m_adView[view_index].resume();

						// 表示関数非実行中
						m_isTaskShowFunc = false;
					}
				});
			}
		}
		else
		{
			// 表示関数非実行中
			m_isTaskShowFunc = false;
		}
	}

//--------------------------------------------------------------------------------
// バナーを非表示
	public void hidden(int mode, int index)
	{
		// global
		m_mode = mode;
		final int view_index = index;

		// Both branches apply the same test: only MODE_BANNER with a built slot is hidden, and
		// other modes or -1 do nothing.
		if (!m_isNative){
			// INVISIBLE keeps the banner's space in the layout.
			if (m_mode == MODE_BANNER && view_index != -1 && m_adView[view_index] != null)
			{
				m_adView[view_index].setVisibility(View.INVISIBLE);
			}
		} else {
			if (m_nativeActivity != null)
			{
				// The hide is posted through the static handler from a new thread. It runs after
				// hidden() returns and reads m_mode at that point.
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						// UIスレッドへ渡す
						handler.post(new Runnable()
						{
							@Override
							public void run()
							{
								if (m_mode == MODE_BANNER && view_index != -1 && m_adView[view_index] != null)
								{
									m_adView[view_index].setVisibility(View.INVISIBLE);
								}
							}
						});
					}
				}).start();
			}
		}
	}

//--------------------------------------------------------------------------------
//   ポーズ
	public void onPause()
	{
		// Pauses each built AdView along with the activity.
		for (int i = 0; i < m_adViewCount; i++)
    {
      if (m_adView[i] != null)
      {
        m_adView[i].pause();
      }
    }
	}

//--------------------------------------------------------------------------------
// 再開
	public void onResume()
    {
		for (int i = 0; i < m_adViewCount; i++)
        {
            if (m_adView[i] != null)
            {
                m_adView[i].resume();
            }
        }
    }

        //--------------------------------------------------------------------------------
// リソース解放
	public void onDestroy()
    {
        // Releases resources in order: popups first, then the outer and inner layouts emptied of
        // their children, then each AdView destroyed. Every slot array entry ends up null, while
        // m_adViewCount keeps its value.
        for (int i = 0; i < popup_.length; i++)
        {
            if (popup_[i] != null)
            {
                popup_[i].dismiss();
            }
            popup_[i] = null;
        }
        for (int i = 0; i < layout_.length; i++)
        {
            if (layout_[i] != null)
            {
                layout_[i].removeAllViews();
            }
            layout_[i] = null;
        }
        for (int i = 0; i < mainLayout_.length; i++)
        {
            if (mainLayout_[i] != null)
            {
                mainLayout_[i].removeAllViews();
            }
            mainLayout_[i] = null;
        }
		// mainLayout_ was emptied above, so AdViews have no parent by the time this loop checks
		// getParent().
		for (int i = 0; i < m_adViewCount; i++)
        {
            if (m_adView[i] != null)
            {
                // Views are detached from their parent only when no plain Activity was set and
                // they still have one.
                if (m_activity == null && m_adView[i].getParent() != null)
                {
                    ((ViewGroup)m_adView[i].getParent()).removeView(m_adView[i]);
                }
                m_adView[i].destroy();
                m_adView[i] = null;
            }
        }
    }

//--------------------------------------------------------------------------------
// ネットワークに接続しているかどうかを取得
	public boolean isNetworkConnect()
	{
		// Takes ConnectivityManager from the activity that m_isNative selects. No active network,
		// or one that is not connected, gives false.
		ConnectivityManager cm = null;
		if (!m_isNative) {
			cm = (ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		else{
			cm = (ConnectivityManager) m_nativeActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		NetworkInfo nInfo = cm.getActiveNetworkInfo();
		if (nInfo != null && nInfo.isConnected()) {
			return true;
		}
		return false;
	}
}
