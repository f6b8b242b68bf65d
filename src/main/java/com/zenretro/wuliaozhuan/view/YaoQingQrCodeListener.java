/*
 * QR-code button on YaoQingActivity that shows the user's business card through showBusinessCard.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class YaoQingQrCodeListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingQrCodeListener(YaoQingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        this.activity.showBusinessCard();
    }
}
