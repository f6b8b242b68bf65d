package com.zenretro.wuliaozhuan.cache;

import android.content.Context;

import com.zenretro.wuliaozhuan.db.AllDBHelper;

import java.util.HashMap;

public class UserCache {
	private static HashMap<String, Object> userCache = new HashMap<String, Object>();

	/**
	 * 获取用户信息
	 */
	public static HashMap<String, Object> getUser(Context context) {
		try {
			// A non-empty map counts as loaded; an empty result from the table is read again on
			// the next call.
			if (userCache.size() > 0) {
				return userCache;
			} else {
				userCache = AllDBHelper.getInstance(context).queryRow("user");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userCache;
	}

	/**
	 * 存储用户信息
	 */
	public static void saveUser(Context context, HashMap<String, Object> user) {
		try {
			// Null or empty input leaves both the cache and the table as they were.
			if (user != null && user.size() > 0) {
				// The cache keeps a shallow copy, taken before the old map is cleared (the caller may
				// pass that same map), so later changes to the caller's map do not reach it.
				HashMap<String, Object> copy = (HashMap<String, Object>) user.clone();
				userCache.clear();
				userCache = copy;
				AllDBHelper.getInstance(context).replaceRows(copy, "user");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
