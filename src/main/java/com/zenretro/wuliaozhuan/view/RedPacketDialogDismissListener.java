/*
 * Click handler for a close control. It reads redPacketDialog from the activity at click time, so
 * that field must be set before any click arrives.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 自定义对话框 - 关闭
 */
class RedPacketDialogDismissListener implements View.OnClickListener {
	final MainActivity activity;
	RedPacketDialogDismissListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Only dismisses; unlike the other dismiss listeners, it shows no further dialog.
		this.activity.redPacketDialog.dismiss();
	}
}
