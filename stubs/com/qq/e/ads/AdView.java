package com.qq.e.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for GDT's banner (an ad service, not rebuilt): a plain green bar, 50 dp high. Every
 * fetch succeeds while the device is online and finds no ad offline; the listener hears of it later
 * on the main looper.
 */
public class AdView extends View {
	static final int GDT_GREEN = 0xFF43A047;
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String appId, String placeId) {
		super(activity);
		setBackgroundColor(GDT_GREEN);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void fetchAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!online(getContext())) {
					listener.onNoAd();
					return;
				}
				listener.onAdReceiv();
			}
		});
	}

	static boolean online(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (50 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
