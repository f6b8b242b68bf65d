// Stand-in for the Zhongyi offer wall: no wall is shown, calls only let the app's code run.
package com.zy.phone;

import android.content.Context;

public class SDKInit {
	public static void initAdList(Context context) {
	}

	public static void initAd(Context context, String appId, String userId) {
	}
}
