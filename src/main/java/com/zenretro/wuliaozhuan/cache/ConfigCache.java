/*
 * Process-wide holder for per-platform share settings. saveConfigs keeps the caller's map itself,
 * so later changes to that map show up in getShareInfos.
 */
package com.zenretro.wuliaozhuan.cache;

import java.util.HashMap;

/**
 * 分享配置缓存（各平台的分享信息）
 */
public class ConfigCache {
	private static HashMap<String, HashMap<String, Object>> shareInfos = new HashMap<String, HashMap<String, Object>>();

	public static void saveConfigs(HashMap<String, HashMap<String, Object>> configs) {
		shareInfos = configs;
	}

	public static HashMap<String, HashMap<String, Object>> getShareInfos() {
		return shareInfos;
	}
}
