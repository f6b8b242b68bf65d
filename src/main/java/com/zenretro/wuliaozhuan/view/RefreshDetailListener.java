/*
 * On click, sends message 0 to hide the not-logged-in view, then asks YaoQingDetailActivity to
 * reload its data.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class RefreshDetailListener implements View.OnClickListener {
    final YaoQingDetailActivity activity;

    RefreshDetailListener(YaoQingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessage(0);
        activity.reloadData();
    }
}
