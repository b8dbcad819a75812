package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Umeng's analytics SDK, which no registry serves and whose servers can't be reached.
 * Its online-parameter server is the .properties file named by the system property
 * umeng.onlineconfig; the parameters are cached in the application's SharedPreferences.
 * Sessions are only logged.
 */
public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static UmengOnlineConfigureListener listener = null;

	private static SharedPreferences cache(Context context) {
		return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
	}

	/**
	 * Reads the file and commits the cache on the calling thread, unlike Umeng, which fetches the
	 * parameters from its servers; an unset property or unreadable file leaves the cache as it was
	 * and the listener is never told.
	 */
	public static void updateOnlineConfig(Context context) {
		String path = System.getProperty("umeng.onlineconfig");
		if (path == null) {
			return;
		}
		Properties params = new Properties();
		try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
			params.load(reader);
		} catch (IOException e) {
			Log.w(TAG, "no online parameters: " + e);
			return;
		}
		SharedPreferences.Editor editor = cache(context).edit();
		final JSONObject data = new JSONObject();
		try {
			for (String key : params.stringPropertyNames()) {
				editor.putString(key, params.getProperty(key));
				data.put(key, params.getProperty(key));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		editor.commit();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onDataReceived(data);
				}
			}
		});
	}

	public static String getConfigParams(Context context, String key) {
		return cache(context).getString(key, "");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener onlineConfigureListener) {
		listener = onlineConfigureListener;
	}

	public static void onResume(Context context) {
		Log.v(TAG, "session start: " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.v(TAG, "session end: " + context.getClass().getName());
	}
}
