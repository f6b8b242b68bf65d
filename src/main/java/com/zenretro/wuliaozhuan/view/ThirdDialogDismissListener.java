package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 自定义对话框 - 关闭
 */
class ThirdDialogDismissListener implements View.OnClickListener {
	final MainActivity activity;
	ThirdDialogDismissListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Only dismisses; unlike the other dismiss listeners, it shows no further dialog.
		this.activity.redPacketDialog.dismiss();
	}
}
