package com.umeng.common.message;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Stand-in for Umeng's device config: the app's version, read from the PackageManager. */
public class UmengMessageDeviceConfig {
	private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	public static String getAppVersionCode(Context context) {
		try {
			return String.valueOf(packageInfo(context).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getAppVersionName(Context context) {
		try {
			return packageInfo(context).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
