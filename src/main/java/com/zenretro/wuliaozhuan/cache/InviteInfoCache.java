/*
 * Process-wide holder for per-platform invite share settings. save keeps the given map itself and
 * replaces any earlier one.
 */
package com.zenretro.wuliaozhuan.cache;

import java.util.HashMap;

/**
 * 红包邀请分享信息缓存（各平台的分享信息）
 */
public class InviteInfoCache {
	private static HashMap<String, HashMap<String, Object>> shareInfos = new HashMap<String, HashMap<String, Object>>();

	public static void save(HashMap<String, HashMap<String, Object>> infos) {
		shareInfos = infos;
	}

	public static HashMap<String, HashMap<String, Object>> getShareInfos() {
		return shareInfos;
	}
}
