/*
 * Click handler on the settings screen that opens EditActivity with the "act" extra set to
 * "username", started for a result.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class EditUsernameListener implements View.OnClickListener {

    final SettingActivity settingActivity;

    EditUsernameListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                settingActivity.activityContext,
                EditActivity.class
        );
        intent.putExtra("act", "username");
        // Request code 0 is the same one the qq and weixin edit listeners use.
        settingActivity.startActivityForResult(
                intent,
                0
        );
    }
}
