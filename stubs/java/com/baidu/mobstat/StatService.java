// Stand-in for the Baidu Mobile Statistics SDK entry point: page and event calls are accepted and dropped.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
