package com.baidu.mobads;

/** Stand-in for Baidu's ad settings (an ad service, not rebuilt): it keeps the keywords. */
public class AdSettings {
	private static String[] keywords = new String[0];

	public static void setKey(String[] keys) {
		keywords = keys.clone();
	}
}
