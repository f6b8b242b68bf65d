/*
 * Cancel click that dismisses the download dialog and sets cancelled, which ApkDownloadThread
 * checks after each written chunk to stop its loop.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class UpdateCancelListener implements View.OnClickListener {

    final UpdateActivity updateActivity;

    UpdateCancelListener(UpdateActivity activity) {
        updateActivity = activity;
    }

    @Override
    public void onClick(View v) {
        updateActivity.downloadDialog.dismiss();
        updateActivity.cancelled = true;
    }
}
