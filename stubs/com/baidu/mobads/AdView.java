package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;

/**
 * Stand-in for Baidu's banner (an ad service, not rebuilt): a plain blue bar, 50 dp high. Every
 * request succeeds; the listener hears of it later on the main looper.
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
				listener.onAdReady(AdView.this);
				listener.onAdShow(new JSONObject());
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (50 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
