package com.baidu.mobads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Baidu's interstitial (an ad service, not rebuilt): a blue placeholder over the
 * whole activity, gone at a click. Every load succeeds while the device is online and fails offline,
 * reported later on the main looper.
 */
public class InterstitialAd {
	private final android.content.Context context;
	private InterstitialAdListener listener;
	private boolean ready = false;

	public InterstitialAd(android.content.Context context, String adPlaceId) {
		this.context = context;
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!AdView.online(context)) {
					listener.onAdFailed("no network");
					return;
				}
				ready = true;
				listener.onAdReady();
			}
		});
	}

	public boolean isAdReady() {
		return ready;
	}

	public void showAd(Activity activity) {
		View ad = new View(activity);
		ad.setBackgroundColor(AdView.BAIDU_BLUE);
		ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) v.getParent()).removeView(v);
				listener.onAdDismissed();
			}
		});
		activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ready = false;
		listener.onAdPresent();
	}
}
