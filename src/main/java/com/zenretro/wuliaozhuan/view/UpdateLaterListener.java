/*
 * Click handler that sets the shared static updateUrl to LATER_URL, then starts the download,
 * which reads that address.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class UpdateLaterListener implements View.OnClickListener {
    final UpdateActivity updateActivity;

    UpdateLaterListener(UpdateActivity activity) {
        updateActivity = activity;
    }

    @Override
    public void onClick(View v) {
        UpdateActivity.updateUrl = UpdateActivity.LATER_URL;
        updateActivity.startDownload();
    }
}
