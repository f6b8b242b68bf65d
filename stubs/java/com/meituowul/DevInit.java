// Stand-in for the Dianle offer wall: no wall is shown, calls only let the app's code run.
package com.meituowul;

import android.app.Activity;
import android.content.Context;

public class DevInit {
	public static void showOffers(Context context) {
	}

	public static void initGoogleContext(Activity activity, String appId) {
	}

	public static void setCurrentUserID(Context context, String userId) {
	}
}
