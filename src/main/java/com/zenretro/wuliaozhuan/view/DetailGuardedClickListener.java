package com.zenretro.wuliaozhuan.view;

import android.view.View;

class DetailGuardedClickListener implements View.OnClickListener {
	final MainActivity activity;
	DetailGuardedClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Same guard as DetailClickListener: openWechatLogin while needLogin is set, else
		// DetailActivity.
		if(this.activity.needLogin){
			this.activity.openWechatLogin();
		} else {
			this.activity.openActivity(DetailActivity.class);
		}
	}
}
