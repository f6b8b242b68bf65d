/*
 * Reads this app's versionCode from the package manager, returning 0 if the lookup throws.
 */
package com.zenretro.wuliaozhuan.utils;

import android.content.Context;

public class VersionUtils {
	/**
	 * 获取应用的版本号，取不到时为0
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}
}
