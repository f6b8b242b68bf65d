package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    final ZhuanQianActivity activity;
    private final AlertDialog dialog;

    DialogDismissListener2(ZhuanQianActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
