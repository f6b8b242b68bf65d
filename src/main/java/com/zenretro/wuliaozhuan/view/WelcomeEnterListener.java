/*
 * Enter-button handler on the welcome screen that opens MainActivity through WelComeActivity's
 * openActivityAndFinish.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class WelcomeEnterListener implements View.OnClickListener {
	final WelComeActivity activity;

	WelcomeEnterListener(WelComeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.openActivityAndFinish(MainActivity.class);
	}
}
