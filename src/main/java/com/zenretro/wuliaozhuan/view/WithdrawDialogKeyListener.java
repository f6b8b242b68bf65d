/*
 * Key filter for MainActivity's withdraw dialog. It holds the activity reference, but its decision
 * uses only the key code, so back and other keys keep their default handling.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截对话框的搜索键
 */
class WithdrawDialogKeyListener implements DialogInterface.OnKeyListener {
	final MainActivity activity;
	WithdrawDialogKeyListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true swallows only the search key; every other key is left to the dialog.
		if(keyCode == KeyEvent.KEYCODE_SEARCH){
			return true;
		}
		return false;
	}
}
