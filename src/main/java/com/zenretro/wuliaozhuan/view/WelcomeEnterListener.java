package com.zenretro.wuliaozhuan.view;

import android.view.View;

class WelcomeEnterListener implements View.OnClickListener {
	final WelComeActivity activity;

	WelcomeEnterListener(WelComeActivity WelComeActivity) {
		this.activity = WelComeActivity;
	}

	public void onClick(View paramView) {
		this.activity.openActivityAndFinish(MainActivity.class);
	}
}
