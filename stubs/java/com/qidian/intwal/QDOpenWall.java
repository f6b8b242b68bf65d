// Stand-in for the Qidian offer wall: no wall is shown, calls only let the app's code run.
package com.qidian.intwal;

import android.app.Activity;
import android.content.Context;

public class QDOpenWall {
	public static QDOpenWall getInstance() {
		return new QDOpenWall();
	}

	public static void setAppId(Context context, String appId) {
	}

	public static void init(Activity activity, Object listener, int mode) {
	}

	public void show(String userId) {
	}

	public void onUnbind() {
	}
}
