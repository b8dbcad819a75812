package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

/** Stand-in for Umeng's online-parameter listener: told when new parameters arrive. */
public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
