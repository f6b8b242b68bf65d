/*
 * Closes YaoQingJiangLiActivity when the attached view is clicked; it does nothing else.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class CloseRewardListener implements View.OnClickListener {
    final YaoQingJiangLiActivity activity;

    CloseRewardListener(YaoQingJiangLiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
