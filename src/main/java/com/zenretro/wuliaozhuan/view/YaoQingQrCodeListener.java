package com.zenretro.wuliaozhuan.view;

import android.view.View;

class YaoQingQrCodeListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingQrCodeListener(YaoQingActivity YaoQingActivity) {
        this.activity = YaoQingActivity;
    }

    public void onClick(View v) {

        this.activity.showBusinessCard();
    }
}
