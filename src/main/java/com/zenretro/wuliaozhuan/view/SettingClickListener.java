package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 页面元素 - 设置
 */
class SettingClickListener implements View.OnClickListener {
	final MainActivity activity;
	SettingClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// While needLogin is set, openWechatLogin runs instead of opening settings with
		// request code 4.
		if(this.activity.needLogin){
			this.activity.openWechatLogin();
		} else {
			this.activity.openActivityForResult(SettingActivity.class, 4);
		}
	}
}
