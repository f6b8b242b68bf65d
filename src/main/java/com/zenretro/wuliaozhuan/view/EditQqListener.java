/*
 * Click handler on the settings screen that opens EditActivity with the "act" extra set to "qq",
 * started for a result.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class EditQqListener implements View.OnClickListener {

    final SettingActivity settingActivity;

    EditQqListener(SettingActivity activity){
        settingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                settingActivity.activityContext,
                EditActivity.class
        );
        intent.putExtra("act", "qq");
        // Request code 0 is the same one the username and weixin edit listeners use.
        settingActivity.startActivityForResult(
                intent,
                0
        );
    }
}
