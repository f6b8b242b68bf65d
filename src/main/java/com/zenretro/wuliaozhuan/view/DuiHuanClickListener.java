package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 页面元素 - 兑换
 */
class DuiHuanClickListener implements View.OnClickListener {
	final MainActivity activity;
	DuiHuanClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// While needLogin is set, openWechatLogin runs instead of opening DuiHuanActivity
		// with code 2.
		if(this.activity.needLogin){
			this.activity.openWechatLogin();
		} else {
			this.activity.openActivityForResult(DuiHuanActivity.class, 2);
		}
	}
}
