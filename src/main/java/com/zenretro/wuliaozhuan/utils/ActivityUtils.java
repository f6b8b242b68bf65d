package com.zenretro.wuliaozhuan.utils;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 记录打开过的Activity，退出时一并结束
 */
public class ActivityUtils {
	private static ActivityUtils instance;
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityUtils getInstance() {
		if (instance == null) {
			instance = new ActivityUtils();
		}
		return instance;
	}

	/**
	 * 加入Activity，已结束的同时移除
	 */
	public void addActivity(Activity activity) {
		activities.removeIf(Activity::isFinishing);
		activities.add(activity);
	}

	/**
	 * 结束全部Activity
	 */
	public void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
