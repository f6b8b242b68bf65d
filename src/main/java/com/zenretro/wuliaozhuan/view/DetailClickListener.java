package com.zenretro.wuliaozhuan.view;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
	final MainActivity activity;
	DetailClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// While needUpdateCheck is set, clearCachedData runs instead of opening DetailActivity.
		if(this.activity.needUpdateCheck){
			this.activity.clearCachedData();
		} else {
			this.activity.openActivity(DetailActivity.class);
		}
	}
}
