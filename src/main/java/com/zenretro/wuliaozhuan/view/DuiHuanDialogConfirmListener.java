/*
 * Dialog button handler for DuiHuanActivity. It dismisses the held AlertDialog and then starts a
 * fresh DuiHuanLoadTask, which fetches the page address again and reloads the web view.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.view.View;

/**
 * 弹出框按钮点击事件监听类，关闭弹出框后重新加载兑换页
 */
class DuiHuanDialogConfirmListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final DuiHuanActivity activity;

    DuiHuanDialogConfirmListener(final DuiHuanActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Creating the task is enough to send the request, because its constructor calls start.
        new DuiHuanLoadTask(activity);
    }
}
