/*
 * Close button of MainActivity's withdraw dialog that hands the user straight on to the red packet
 * dialog through the activity.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class WithdrawDialogDismissListener implements View.OnClickListener {
	final MainActivity activity;
	WithdrawDialogDismissListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Closes the withdraw dialog first, then opens the red packet dialog.
		this.activity.withdrawDialog.dismiss();
		activity.showRedPacketDialog();
	}
}
