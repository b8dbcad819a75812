package com.baidu.mobads;

import org.json.JSONObject;

/** Stand-in for Baidu's banner listener. */
public interface AdViewListener {
	void onAdReady(AdView adView);

	void onAdSwitch();

	void onAdShow(JSONObject info);

	void onAdFailed(String reason);

	void onAdClick(JSONObject info);
}
