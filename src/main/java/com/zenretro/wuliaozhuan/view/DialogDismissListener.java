package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final YaoQingActivity activity;

    private final AlertDialog dialog;

    DialogDismissListener(YaoQingActivity YaoQingActivity, AlertDialog paramAlertDialog) {
        this.activity = YaoQingActivity;
        this.dialog = paramAlertDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
