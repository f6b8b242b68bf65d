package com.zenretro.wuliaozhuan.app;

import android.graphics.Bitmap;

/**
 * 全局静态数据，退出时清空
 */
public class AppConfig {
	/**
	 * 用户头像的缓存图
	 */
	public static Bitmap cachedBitmap;
	/**
	 * 兑换页首页地址
	 */
	public static String rootUrl = "";
	/**
	 * 缓存数据
	 */
	public static Object cachedData;
	/**
	 * 登录页是否已打开
	 */
	public static boolean loginShowing;
}
