/*
 * Click handler that opens DoShareActivity through YaoQingActivity.openActivity, the same action
 * YaoQingDoShareListener performs.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class YaoQingDoShareAltListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingDoShareAltListener(YaoQingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        this.activity.openActivity(DoShareActivity.class);
    }
}
