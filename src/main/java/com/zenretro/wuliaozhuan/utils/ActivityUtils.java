/*
 * Process-wide list of live activities behind a lazily created singleton, so finishAll can close
 * every open screen together.
 */
package com.zenretro.wuliaozhuan.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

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
		// Finishing activities are pruned on each add, so closed screens don't pile up. Adding the
		// same activity twice keeps both entries.
		for (Iterator<Activity> it = activities.iterator(); it.hasNext();) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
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
