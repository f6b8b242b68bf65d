package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 账户信息 - 分成
 */
class DetailListFenchengClickListener implements View.OnClickListener {
	final DetailActivity activity;
	DetailListFenchengClickListener(DetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Opens DetailListActivity with the extra "fencheng", with no needLogin guard.
		this.activity.openActivityWithExtra(DetailListActivity.class, "fencheng");
	}
}
