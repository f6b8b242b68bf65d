// Stand-in for the Guomeng offer-wall callback: told when the user has finished a task.
package cn.gm.tasklist;

import android.content.Context;

public interface GMScoreCallBack {
	void onSuccess(Context context, String msg);
}
