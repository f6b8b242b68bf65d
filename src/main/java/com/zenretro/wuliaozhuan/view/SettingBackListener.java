/*
 * Click handler for the settings screen's back control that finishes SettingActivity through
 * finishWithResult with Activity.RESULT_OK.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.Activity;
import android.view.View;

class SettingBackListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    SettingBackListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        settingActivity.finishWithResult(Activity.RESULT_OK);
    }
}
