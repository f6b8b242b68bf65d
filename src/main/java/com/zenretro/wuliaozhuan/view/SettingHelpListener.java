/*
 * Click handler that opens HelpActivity from the settings screen through openActivity.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class SettingHelpListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    SettingHelpListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        settingActivity.openActivity(HelpActivity.class);
    }
}
