/*
 * Click handler that dismisses the AlertDialog it was built with, leaving the update screen itself
 * open.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.view.View;

class UpdateDismissListener implements View.OnClickListener {
    final UpdateActivity updateActivity;

    private final AlertDialog dialog;

    UpdateDismissListener(UpdateActivity activity, AlertDialog dialog) {
        updateActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
