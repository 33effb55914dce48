// Stand-in for the Google Mobile Ads SDK's AdView (no ad service here): see README.
// It shows as a plain grey box of the ad's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View
{
	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener;
	/** The last of "pause", "resume" and "destroy" that this view was told. */
	public String state;

	public AdView(Context context)
	{
		super(context);
		setBackgroundColor(Color.GRAY);
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId()
	{
		return adUnitId;
	}

	public void setAdSize(AdSize adSize)
	{
		this.adSize = adSize;
	}

	public AdSize getAdSize()
	{
		return adSize;
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		AdRequest.answer(adUnitId, adListener);
	}

	/**
	 * Here pause, resume and destroy only set state, while the SDK's AdView pauses, resumes and
	 * frees its loaded ad.
	 */
	public void pause()
	{
		state = "pause";
	}

	public void resume()
	{
		state = "resume";
	}

	public void destroy()
	{
		state = "destroy";
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		int width = adSize.width < 0 ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(adSize.width * density);
		setMeasuredDimension(width, adSize.getHeightInPixels(getContext()));
	}
}
