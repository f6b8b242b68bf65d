// Stand-in for the Beiduo offer wall: no wall is shown, calls only let the app's code run.
package com.bb.dd;

import android.content.Context;

public class BeiduoPlatform {
	public static void showOfferWall(Context context) {
	}

	public static void setAppId(Context context, String appId, String appSecret) {
	}

	public static void setUserId(String userId) {
	}
}
