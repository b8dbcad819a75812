package com.qq.e.ads;

/** Stand-in for GDT's banner listener. */
public interface AdListener {
	void onNoAd();

	void onAdClicked();

	void onAdExposure();

	void onAdReceiv();

	void onBannerClosed();
}
