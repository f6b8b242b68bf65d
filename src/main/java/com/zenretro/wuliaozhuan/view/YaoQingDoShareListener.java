/*
 * Click handler that opens DoShareActivity through YaoQingActivity.openActivity.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class YaoQingDoShareListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingDoShareListener(YaoQingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.openActivity(DoShareActivity.class);
    }
}
