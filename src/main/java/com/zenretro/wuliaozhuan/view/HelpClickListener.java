package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 页面元素 - 帮助
 */
class HelpClickListener implements View.OnClickListener {
	final MainActivity activity;
	HelpClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Opened without a request code and without the needLogin guard.
		this.activity.openActivity(HelpActivity.class);
	}
}
