package com.zenretro.wuliaozhuan.view;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
	final MainActivity activity;
	DetailClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// While needLogin is set, openWechatLogin runs instead of opening DetailActivity.
		if(this.activity.needLogin){
			this.activity.openWechatLogin();
		} else {
			this.activity.openActivity(DetailActivity.class);
		}
	}
}
