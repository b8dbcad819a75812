package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for Umeng's push SDK, whose servers can't be reached. Registration makes a random
 * device token once and keeps it, with the rest of its state, in the application's
 * SharedPreferences; the callback hears of it later on the main looper.
 */
public class PushAgent {
	private static final String PREFERENCES_NAME = "umeng_push";
	private final SharedPreferences preferences;

	private PushAgent(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	public void onAppStart() {
		Log.v("PushAgent", "app start");
	}

	public void enable() {
		preferences.edit().putBoolean("enabled", true).commit();
	}

	public void enable(final IUmengRegisterCallback callback) {
		enable();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String token = getRegistrationId();
				if (token.isEmpty()) {
					token = UUID.randomUUID().toString().replace("-", "");
					preferences.edit().putString("device_token", token).commit();
				}
				callback.onRegistered(token);
			}
		});
	}

	public boolean isEnabled() {
		return preferences.getBoolean("enabled", false);
	}

	public boolean isRegistered() {
		return !getRegistrationId().isEmpty();
	}

	public String getRegistrationId() {
		return preferences.getString("device_token", "");
	}

	public static void sendSoTimeout(Context context, int timeout) {
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putInt("so_timeout", timeout).commit();
	}
}
