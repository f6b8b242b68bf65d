/*
 * Formats epoch milliseconds as month, day, hour and minute in the device time zone, without a
 * year.
 */
package com.zenretro.wuliaozhuan.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {
	/**
	 * 毫秒时间转为显示文字
	 */
	public static String formatTime(long time) {
		return new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(time));
	}
}
