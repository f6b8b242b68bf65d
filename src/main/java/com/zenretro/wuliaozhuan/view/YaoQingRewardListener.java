package com.zenretro.wuliaozhuan.view;

import android.view.View;

class YaoQingRewardListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingRewardListener(YaoQingActivity YaoQingActivity) {
        this.activity = YaoQingActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openActivity(YaoQingJiangLiActivity.class);
    }
}
