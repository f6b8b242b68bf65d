package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

/**
 * 页面元素 - 邀请（第一个标签）
 */
class InviteTabOneListener implements View.OnClickListener {
	final MainActivity activity;
	InviteTabOneListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Opens the invite screen on tab 1 even while needLogin is set.
		Intent intent = new Intent(this.activity.activityContext, YaoQingActivity.class);
		intent.putExtra("selTab", "1");
		this.activity.startActivityForResult(intent, 3);
	}
}
