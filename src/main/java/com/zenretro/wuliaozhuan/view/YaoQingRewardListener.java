/*
 * Click handler that opens YaoQingJiangLiActivity through YaoQingActivity.openActivity.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class YaoQingRewardListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingRewardListener(YaoQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openActivity(YaoQingJiangLiActivity.class);
    }
}
