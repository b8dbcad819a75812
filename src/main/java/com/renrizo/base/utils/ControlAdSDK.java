/*
 * Two independent checks decide whether ads may run. getIP asks the ConnectivityManager for the
 * active network, and getADFlag reads the BannerData online parameter through MobclickAgent. Both
 * read only the Context given to the constructor and keep no other state, so they can be called in
 * any order and repeated at any time.
 */
package com.renrizo.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad switch: ads are on only with a connected network and the online switch on.
 */
public class ControlAdSDK {

	private Context context;

	public ControlAdSDK(Context context) {
		this.context = context;
	}

	/**
	 * True when the active network is connected; ads can't load without one.
	 */
	public boolean getIP() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when there is no default network, and the null check
		// turns that into false.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * An empty BannerData (no online parameters yet) counts as on, as in MyAdView.isBannerAdView;
	 * otherwise it expects {"switcher":[{"switcher":"on"}]}, and any other value or bad JSON gives
	 * false.
	 */
	public boolean getADFlag() {
		String BannerData = MobclickAgent.getConfigParams(context, "BannerData");
		if (BannerData.equals("")) {
			return true;
		}
		try {
			// Only the first entry of the switcher array is read, so later entries are ignored. A
			// missing key or an empty array throws JSONException and lands in the catch below.
			return new JSONObject(BannerData).getJSONArray("switcher")
					.getJSONObject(0).getString("switcher").equals("on");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}
}
