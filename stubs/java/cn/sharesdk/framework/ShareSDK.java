// Stand-in for the ShareSDK entry point: the stand-in platforms hold no shared state to release.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void stopSDK(Context context) {
	}

	/** 按名字取分享平台；替身平台只把分享结果报给监听器 */
	public static Platform getPlatform(Context context, String name) {
		return new Platform() {
			@Override
			public void showUser(String account) {
			}
		};
	}
}
