/*
 * Click handler on the settings screen that opens EditActivity with the "act" extra set to
 * "weixin", started for a result.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class EditWeixinListener implements View.OnClickListener {

    final SettingActivity settingActivity;

    EditWeixinListener(SettingActivity activity){
        settingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                settingActivity.activityContext,
                EditActivity.class
        );
        intent.putExtra("act", "weixin");
        // Request code 0 is the same one the username and qq edit listeners use.
        settingActivity.startActivityForResult(
                intent,
                0
        );
    }
}
