// Stand-in for the Guomeng offer wall: no wall is shown and no task completes, so the callback is never called.
package cn.gm.tasklist;

import android.app.Activity;

public class OpenIntegralWall {
	public static OpenIntegralWall getInstance() {
		return new OpenIntegralWall();
	}

	public static void initAndSetCallBack(Activity activity, GMScoreCallBack callBack) {
	}

	public void show(String userId) {
	}
}
