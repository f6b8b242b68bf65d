/*
 * Retry handler: it sends empty message 0 to the activity's handler and then starts a new
 * DuiHuanLoadTask, which fetches and loads the address again.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 重载事件监听类
 */
class DuiHuanRefreshListener implements View.OnClickListener {
    final DuiHuanActivity activity;

    DuiHuanRefreshListener(final DuiHuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessage(0);
        new DuiHuanLoadTask(activity);
    }
}
