/*
 * Retry click on the wall screen: message 0 hides the loading view through WallHandler, then
 * WallActivity reloads its data.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class WallRefreshListener implements View.OnClickListener {

    final WallActivity wallActivity;

    WallRefreshListener(WallActivity activity) {
        wallActivity = activity;
    }

    @Override
    public void onClick(View view) {
        wallActivity.handler.sendEmptyMessage(0);
        wallActivity.reloadData();
    }
}
