package com.zenretro.wuliaozhuan.view;

import android.view.View;

class SecondDialogDismissListener implements View.OnClickListener {
	final MainActivity activity;
	SecondDialogDismissListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Closes the withdraw dialog first, then opens the red packet dialog.
		this.activity.withdrawDialog.dismiss();
		activity.showRedPacketDialog();
	}
}
