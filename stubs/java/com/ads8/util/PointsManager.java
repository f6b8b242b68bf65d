// Stand-in for the Youmeng (ads8) points wall: no wall is shown, calls only let the app's code run.
package com.ads8.util;

import android.app.Activity;

public class PointsManager {
	public static PointsManager getInsance(Activity activity, String appId, String userId) {
		return new PointsManager();
	}

	public void showPointsWall() {
	}
}
