/*
 * Dialog key listener that consumes the search key, both press and release, so the dialog ignores
 * it. Returning false lets every other key through.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截对话框的搜索键
 */
class SearchKeyListener implements DialogInterface.OnKeyListener {
	final MainActivity activity;
	SearchKeyListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_SEARCH){
			return true;
		}
		return false;
	}
}
