package com.baidu.mobads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;

/**
 * Stand-in for Baidu's banner (an ad service, not rebuilt): a plain blue bar, 50 dp high. Every
 * request succeeds while the device is online and fails offline; the listener hears of it later on
 * the main looper.
 */
public class AdView extends View {
	static final int BAIDU_BLUE = 0xFF1E88E5;

	public AdView(Context context, String adPlaceId) {
		super(context);
		setBackgroundColor(BAIDU_BLUE);
	}

	public void setListener(final AdViewListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!online(getContext())) {
					listener.onAdFailed("no network");
					return;
				}
				listener.onAdReady(AdView.this);
				listener.onAdShow(new JSONObject());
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
