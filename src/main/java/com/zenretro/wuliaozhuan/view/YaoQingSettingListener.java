/*
 * Click handler that opens SettingActivity through YaoQingActivity.openActivity.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class YaoQingSettingListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingSettingListener(YaoQingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {

        this.activity.openActivity(SettingActivity.class);
    }
}
