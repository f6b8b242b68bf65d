/*
 * Click handler that reaches into MainActivity's promptDialog field and its showRedPacketDialog
 * method, so both must be accessible from this package.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class PromptDialogDismissListener implements View.OnClickListener {
	final MainActivity activity;
	PromptDialogDismissListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Closes the prompt dialog first, then opens the red packet dialog.
		activity.promptDialog.dismiss();
		activity.showRedPacketDialog();
	}
}
