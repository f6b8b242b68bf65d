// Stand-in for the Winad (yinggao) offer wall: no wall is shown, calls only let the app's code run.
package com.winad.android.offers;

import android.content.Context;

public class AdManager {
	public static void showAdOffers(Context context) {
	}

	public static void setAPPID(Context context, String appId) {
	}

	public static void setUserID(Context context, String userId) {
	}
}
