/*
 * Builds the parameter maps sent to the app's API endpoint. Every builder starts from
 * getCommonParams (uid and device), buildParams adds the act name, and buildPageParams adds paging
 * on top of that. The remaining methods then add their own fields. Each call returns a new mutable
 * HashMap, so a caller can add or overwrite entries before handing it to AsyncRequestTask.start or
 * HttpClient.post, which form-encode every entry.
 */
package com.zenretro.wuliaozhuan.api;

import android.content.Context;

import com.zenretro.wuliaozhuan.cache.UserCache;
import com.zenretro.wuliaozhuan.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 组装接口请求参数
 */
public class ApiClient {

	/**
	 * 公共参数：当前用户ID和设备标识
	 */
	public static Map<String, String> getCommonParams(Context context) {
		HashMap<String, Object> user = UserCache.getUser(context);
		Map<String, String> params = new HashMap<String, String>();
		// A missing uid key sends an empty value. A uid key mapped to null is sent as the text
		// "null", because String.valueOf receives a null Object.
		params.put("uid", user.containsKey("uid") ? String.valueOf(user.get("uid")) : "");
		params.put("device", DeviceUtils.getDeviceSignature(context));
		return params;
	}

	/**
	 * 公共参数加接口名
	 */
	public static Map<String, String> buildParams(Context context, String act) {
		Map<String, String> params = getCommonParams(context);
		params.put("act", act);
		return params;
	}

	/**
	 * 取数据配置（分享信息等）的请求，op=data 与同名接口的其它请求区分
	 */
	public static Map<String, String> buildDataRequest(Context context, String act) {
		Map<String, String> params = buildParams(context, act);
		params.put("op", "data");
		return params;
	}

	/**
	 * 修改用户资料的一项
	 */
	public static Map<String, String> buildUpdateRequest(Context context, String key, String value) {
		Map<String, String> params = buildParams(context, "update");
		params.put("key", key);
		params.put("value", value);
		return params;
	}

	/**
	 * 微信登录/注册
	 */
	public static Map<String, String> wechatLogin(Context context, String nickname, String headimgurl, String openid, String token) {
		Map<String, String> params = buildParams(context, "login");
		params.put("nickname", nickname);
		params.put("headimgurl", headimgurl);
		params.put("openid", openid);
		params.put("token", token);
		return params;
	}

	/**
	 * 收支明细，type为明细类型
	 */
	public static Map<String, String> getDetailList(Context context, String type, int page, int size) {
		// Paging is added first, then type. For example, type "1", page 2 and size 20 yield
		// act=detail, page=2, size=20 and type=1, plus uid and device.
		Map<String, String> params = buildPageParams(context, "detail", page, size);
		params.put("type", type);
		return params;
	}

	/**
	 * 公告列表
	 */
	public static Map<String, String> getNoticeList(Context context, int page, int size) {
		return buildPageParams(context, "gonggao", page, size);
	}

	/**
	 * 某一级的邀请好友列表
	 */
	public static Map<String, String> fetchYaoQingList(Context context, String level, int page, int size) {
		Map<String, String> params = buildPageParams(context, "yaoqing", page, size);
		params.put("level", level);
		return params;
	}

	/**
	 * 奖励列表
	 */
	public static Map<String, String> fetchJiangLiList(Context context, String act, int page, int size) {
		// The act name comes straight from the caller, so this one builder serves every reward
		// list that uses the plain paging fields.
		return buildPageParams(context, act, page, size);
	}

	/**
	 * 上报积分墙页面数据
	 */
	public static Map<String, String> requestWallData(Context context, String url, String post) {
		Map<String, String> params = buildParams(context, "wall");
		params.put("url", url);
		params.put("post", post);
		return params;
	}

	/**
	 * 分页列表的请求
	 */
	public static Map<String, String> buildPageParams(Context context, String act, int page, int size) {
		Map<String, String> params = buildParams(context, act);
		// page and size are sent as decimal strings with no range check, so page 0 or a negative
		// size passes through unchanged.
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(size));
		return params;
	}
}
