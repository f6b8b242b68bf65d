package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

/**
 * 页面元素 - 邀请（第一个标签）
 */
class InviteTabOneGuardedListener implements View.OnClickListener {
	final MainActivity activity;
	InviteTabOneGuardedListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Guarded twin of InviteTabOneListener: openWechatLogin while needLogin is set, else
		// tab 1 with code 3.
		if(this.activity.needLogin){
			this.activity.openWechatLogin();
		} else {
			Intent intent = new Intent(this.activity.activityContext, YaoQingActivity.class);
			intent.putExtra("selTab", "1");
			this.activity.startActivityForResult(intent, 3);
		}
	}
}
