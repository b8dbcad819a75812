/*
 * Static getters hand out fixed ad placement ids for the Baidu and GDT ad SDKs: one app id for
 * GDT, and a banner id and an interstitial id for each platform. The fields are private static
 * final strings, so every caller gets the same value and no caller can change it.
 */
package com.renrizo.base.mainclass;

/**
 * The ad ids; the real ones are given by the ad platforms.
 */
public class Constants {

	private static final String Baidu_BannerId = "YOUR_BAIDU_BANNER_ID";
	private static final String Baidu_InterteristalId = "YOUR_BAIDU_INTERSTITIAL_ID";
	private static final String GDT_APPId = "YOUR_GDT_APP_ID";
	private static final String GDT_BannerId = "YOUR_GDT_BANNER_ID";
	private static final String GDT_InterteristalId = "YOUR_GDT_INTERSTITIAL_ID";

	public static String getBaidu_BannerId() {
		return Baidu_BannerId;
	}

	public static String getBaidu_InterteristalId() {
		return Baidu_InterteristalId;
	}

	public static String getGDT_APPId() {
		return GDT_APPId;
	}

	public static String getGDT_BannerId() {
		return GDT_BannerId;
	}

	public static String getGDT_InterteristalId() {
		return GDT_InterteristalId;
	}
}
