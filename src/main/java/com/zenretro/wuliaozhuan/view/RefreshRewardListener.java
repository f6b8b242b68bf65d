/*
 * On click, sends message 0 to hide the not-logged-in view, then asks YaoQingJiangLiActivity to
 * reload its data.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class RefreshRewardListener implements View.OnClickListener {
    final YaoQingJiangLiActivity activity;

    RefreshRewardListener(YaoQingJiangLiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessage(0);
        activity.reloadData();
    }
}
