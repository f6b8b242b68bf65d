/*
 * Opens NoticeActivity with request code 3 on click, with no needLogin check.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 页面元素 - 消息盒子
 */
class NoticeClickListener implements View.OnClickListener {
	final MainActivity activity;
	NoticeClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.openActivityForResult(NoticeActivity.class, 3);
	}
}
