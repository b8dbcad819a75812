package com.qq.e.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for GDT's interstitial (an ad service, not rebuilt): a green placeholder over the
 * whole activity, gone at a click. Every load succeeds while the device is online and fails offline,
 * reported later on the main looper.
 */
public class InterstitialAd {
	private final Activity activity;
	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity, String appId, String placeId) {
		this.activity = activity;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!AdView.online(activity)) {
					listener.onFail();
					return;
				}
				listener.onAdReceive();
			}
		});
	}

	public void show() {
		View ad = new View(activity);
		ad.setBackgroundColor(AdView.GDT_GREEN);
		ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) v.getParent()).removeView(v);
				listener.onBack();
			}
		});
		activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		listener.onExposure();
	}
}
