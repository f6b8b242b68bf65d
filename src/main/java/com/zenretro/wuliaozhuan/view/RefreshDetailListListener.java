/*
 * On click, sends message 0 to hide the not-logged-in view, then asks DetailListActivity to reload
 * its data.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class RefreshDetailListListener implements View.OnClickListener {
    final DetailListActivity activity;

    RefreshDetailListListener(DetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessage(0);
        activity.reloadData();
    }
}
