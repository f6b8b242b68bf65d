package com.zenretro.wuliaozhuan.view;

import android.view.View;

class OpenHongBaoClickListener implements View.OnClickListener {
	final MainActivity activity;
	OpenHongBaoClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Starts the red packet task directly, without the needLogin or is_hongbao checks.
		new HongBaoTask(this.activity);
	}
}
