/*
 * Keeps a process-wide static list of activities. addActivity adds each activity only once,
 * comparing with equals, which Activity leaves as identity.
 */
package com.renrizo.childrengraphical;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

	private static List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * Each activity is kept once, however often it is added.
	 */
	public static void addActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}
}
