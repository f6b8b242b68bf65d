// Stand-in for the ShareSDK entry point: the stand-in platforms hold no shared state to release.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void stopSDK(Context context) {
	}

	/** 按名字取分享平台 */
	public static Platform getPlatform(Context context, final String name) {
		// Any name gives a fresh platform whose showUser never calls the listener, unlike
		// ShareSDK's registered platforms.
		return new Platform() {
			@Override
			public String getName() {
				return name;
			}

			@Override
			public void showUser(String account) {
			}
		};
	}
}
