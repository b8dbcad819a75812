/*
 * Stores and reads strings in one private SharedPreferences file that every caller shares. Saves
 * use commit, so the write is finished before saveStringInPreferences returns.
 */
package com.renrizo.base.utils;

import android.content.Context;

public class IoTools {

	private static final String PREFERENCES_NAME = "renrizo_preferences";

	public static void saveStringInPreferences(String key, String value, Context context) {
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	/**
	 * An absent key gives "".
	 */
	public static String getStringInPreferences(String key, Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
				.getString(key, "");
	}
}
