// Stand-in for the MobTools file helper: gives the image cache directory (created if absent), ending in "/".
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {
	public static String getCachePath(Context context, String category) {
		File dir = new File(context.getCacheDir(), "images");
		dir.mkdirs();
		return dir.getPath() + "/";
	}
}
