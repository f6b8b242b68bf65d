// Stand-in for the Yeeguo offer wall: no wall is shown, calls only let the app's code run.
package cn.yeeguo;

import android.content.Context;

public class Yeeguo {
	public static void showOffers(Context context, Object listener) {
	}

	public static void initYeeguo(Context context, String appId, String userId) {
	}
}
