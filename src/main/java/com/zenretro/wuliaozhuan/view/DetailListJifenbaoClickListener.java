package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 账户信息 - 积分宝
 */
class DetailListJifenbaoClickListener implements View.OnClickListener {
	final MainActivity activity;
	DetailListJifenbaoClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// While needLogin is set, openWechatLogin runs instead of opening the "jifenbao"
		// list.
		if(this.activity.needLogin){
			this.activity.openWechatLogin();
		} else {
			this.activity.openActivityWithExtra(DetailListActivity.class, "jifenbao");
		}
	}
}
