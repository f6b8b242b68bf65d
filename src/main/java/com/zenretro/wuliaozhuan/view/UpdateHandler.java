/*
 * Handles ApkDownloadThread's messages on the handler's thread. Code 1 shows the current
 * percentage, e.g. "正在下载:25%". Code 2 starts installing the downloaded package.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateActivity updateActivity;

    UpdateHandler(UpdateActivity activity) {
        updateActivity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                updateActivity.progressText.setText("正在下载:" + updateActivity.progress + "%");
                break;
            case 2:
                updateActivity.installApk();
                break;
        }
    }
}
