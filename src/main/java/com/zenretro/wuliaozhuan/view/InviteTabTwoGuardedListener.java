package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

/**
 * 页面元素 - 邀请（第二个标签）
 */
class InviteTabTwoGuardedListener implements View.OnClickListener {
	final MainActivity activity;
	InviteTabTwoGuardedListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// While needLogin is set, openWechatLogin runs instead; otherwise the invite screen
		// opens on tab 2 with request code 3.
		if(this.activity.needLogin){
			this.activity.openWechatLogin();
		} else {
			Intent intent = new Intent(this.activity.activityContext, YaoQingActivity.class);
			intent.putExtra("selTab", "2");
			this.activity.startActivityForResult(intent, 3);
		}
	}
}
