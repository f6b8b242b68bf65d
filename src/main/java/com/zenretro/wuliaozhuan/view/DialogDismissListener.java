/*
 * Click handler that dismisses the AlertDialog handed to its constructor, so each instance belongs
 * to exactly one dialog shown by a YaoQingActivity.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final YaoQingActivity activity;

    private final AlertDialog dialog;

    DialogDismissListener(YaoQingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
