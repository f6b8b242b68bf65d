/*
 * Retry click on the notice screen: message 0 hides the loading view through NoticeHandler, then
 * NoticeActivity reloads its data.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class NoticeRefreshListener implements View.OnClickListener {

    final NoticeActivity noticeActivity;

    NoticeRefreshListener(NoticeActivity activity) {
        noticeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        noticeActivity.handler.sendEmptyMessage(0);
        noticeActivity.reloadData();
    }
}
