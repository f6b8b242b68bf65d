/*
 * Back-button handler for WebDetailActivity: pages opened with isOutUrl set close through
 * finishWithResult(RESULT_OK), and all others close with a plain finish. This matches handler
 * message -1.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.Activity;
import android.view.View;

class WebDetailBackListener implements View.OnClickListener {
	final WebDetailActivity activity;

	WebDetailBackListener(WebDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (this.activity.isOutUrl) {
			this.activity.finishWithResult(Activity.RESULT_OK);
		} else {
			this.activity.finish();
		}
	}
}
