/*
 * Key filter for the red packet dialog. Its decision depends only on the key code, so both the
 * key-down and key-up events of the search key are consumed.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截对话框的搜索键
 */
class RedPacketDialogKeyListener implements DialogInterface.OnKeyListener {
	final MainActivity activity;
	RedPacketDialogKeyListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// The search key is consumed here; returning false lets the dialog handle other keys,
		// including back.
		if(keyCode == KeyEvent.KEYCODE_SEARCH){
			return true;
		}
		return false;
	}
}
