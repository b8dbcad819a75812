package com.nvercun;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the "baitong" ad SDK (an ad service, not rebuilt). Ads are orange placeholders:
 * type 7 hands a banner to the ViewReturn, type 0 puts an interstitial over the whole activity,
 * gone at a click. Every request succeeds, later on the main looper.
 */
public class SdkInitialize {
	private static final int BAITONG_ORANGE = 0xFFFB8C00;
	private static SdkInitialize instance = null;
	private final Activity activity;
	private ViewReturn viewReturn;

	private SdkInitialize(Activity activity) {
		this.activity = activity;
	}

	public static void init(Activity activity, String appKey, String channel) {
		instance = new SdkInitialize(activity);
	}

	public static SdkInitialize insts() {
		return instance;
	}

	public void setViewReturn(ViewReturn viewReturn) {
		this.viewReturn = viewReturn;
	}

	public void beginRequest(final int type) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				View ad = new View(activity);
				ad.setBackgroundColor(BAITONG_ORANGE);
				if (type == 7) {
					viewReturn.onReturn(ad);
				} else if (type == 0) {
					ad.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							((ViewGroup) v.getParent()).removeView(v);
						}
					});
					activity.addContentView(ad, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
			}
		});
	}
}
