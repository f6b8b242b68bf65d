/*
 * Closes the AlertDialog given at construction when its button is tapped. The dialog is fixed per
 * listener, so each dialog needs its own instance.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.view.View;

class ZhuanQianDialogDismissListener implements View.OnClickListener {
    final ZhuanQianActivity activity;
    private final AlertDialog dialog;

    ZhuanQianDialogDismissListener(ZhuanQianActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
