package com.qq.e.ads;

/** Stand-in for GDT's interstitial listener. */
public interface InterstitialAdListener {
	void onFail();

	void onBack();

	void onAdReceive();

	void onClicked();

	void onExposure();
}
