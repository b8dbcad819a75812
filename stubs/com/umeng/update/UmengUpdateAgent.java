package com.umeng.update;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's update SDK: there is no update server here, so no update is offered. */
public class UmengUpdateAgent {
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "no update offered for " + context.getPackageName());
	}
}
