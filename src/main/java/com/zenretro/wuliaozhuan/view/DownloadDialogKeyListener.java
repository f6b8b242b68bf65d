/*
 * Dialog key filter that consumes the search key and returns false for every other key, so back
 * and the other keys keep their normal dialog handling.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DownloadDialogKeyListener implements DialogInterface.OnKeyListener {

    final UpdateActivity updateActivity;

    DownloadDialogKeyListener(UpdateActivity activity) {
        updateActivity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return false;
    }
}
