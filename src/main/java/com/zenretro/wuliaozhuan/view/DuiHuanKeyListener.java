/*
 * Dialog key filter that consumes only the search key. Returning true for KEYCODE_SEARCH stops the
 * dialog from handling that key; every other key returns false and passes through unchanged.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截弹出框的搜索键
 */
class DuiHuanKeyListener implements DialogInterface.OnKeyListener {
    final DuiHuanActivity activity;

    DuiHuanKeyListener(final DuiHuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
