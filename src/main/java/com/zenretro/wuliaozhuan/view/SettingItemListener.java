/*
 * Click handler that passes the settings screen to ImagePicker.showPickDialog, so the picker
 * dialog opens on that activity.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.utils.ImagePicker;

class SettingItemListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    SettingItemListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        ImagePicker.showPickDialog(
                settingActivity
        );
    }
}
