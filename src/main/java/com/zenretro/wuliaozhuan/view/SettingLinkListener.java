/*
 * Click handler that opens LinkActivity from the settings screen through openActivity.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class SettingLinkListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    SettingLinkListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        settingActivity.openActivity(LinkActivity.class);
    }
}
