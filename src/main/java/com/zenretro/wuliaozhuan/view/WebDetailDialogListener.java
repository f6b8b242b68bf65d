/*
 * Dialog button handler that opens WebDetailActivity for result with the title and URL given at
 * construction, then dismisses the dialog. It sends the same extras BannerClickListener sends.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class WebDetailDialogListener implements View.OnClickListener {
    final ZhuanQianActivity activity;
    private final AlertDialog dialog;
    private final String title;
    private final String url;

    WebDetailDialogListener(ZhuanQianActivity activity, String title, String url, AlertDialog alertDialog) {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activityContext, WebDetailActivity.class);
        intent.putExtra("act", "");
        // isreturn is put as the String "1", not as a number or a boolean.
        intent.putExtra("isreturn", "1");
        intent.putExtra("title", this.title);
        intent.putExtra("url", this.url);
        activity.startActivityForResult(intent, 0);
        this.dialog.dismiss();
    }
}
