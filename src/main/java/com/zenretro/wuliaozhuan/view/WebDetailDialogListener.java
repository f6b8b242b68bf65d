package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class WebDetailDialogListener implements View.OnClickListener {
    final ZhuanQianActivity activity;
    private final AlertDialog dialog;
    private final String title;
    private final String url;

    WebDetailDialogListener(ZhuanQianActivity activity, String str, String str2, AlertDialog alertDialog) {
        this.activity = activity;
        this.title = str;
        this.url = str2;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        Intent wintent = new Intent(activity.activityContext, WebDetailActivity.class);
        wintent.putExtra("act", "");
        wintent.putExtra("isreturn", "1");
        wintent.putExtra("title", this.title);
        wintent.putExtra("url", this.url);
        activity.startActivityForResult(wintent, 0);
        this.dialog.dismiss();
    }
}
