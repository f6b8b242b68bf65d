package com.zenretro.wuliaozhuan.view;

import android.view.View;

class YaoQingDoShareAltListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingDoShareAltListener(YaoQingActivity YaoQingActivity) {
        this.activity = YaoQingActivity;
    }

    public void onClick(View v) {

        this.activity.openActivity(DoShareActivity.class);
    }
}
