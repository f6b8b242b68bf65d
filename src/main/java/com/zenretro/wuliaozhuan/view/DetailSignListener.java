package com.zenretro.wuliaozhuan.view;

import android.view.View;

class DetailSignListener implements View.OnClickListener {
	final DetailActivity activity;

	DetailSignListener(DetailActivity paramDetailActivity) {
		this.activity = paramDetailActivity;
	}

	public void onClick(View paramView) {
		this.activity.openActivityWithExtra(DetailListActivity.class, "sign");
	}
}
