package com.zenretro.wuliaozhuan.view;

import android.view.View;

class YaoQingRefreshListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingRefreshListener(YaoQingActivity YaoQingActivity) {
        this.activity = YaoQingActivity;
    }

    public void onClick(View v) {

        this.activity.showBusinessCard();
    }
}
