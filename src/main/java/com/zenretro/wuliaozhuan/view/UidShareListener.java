/*
 * Click handler for the settings uid row that copies the uid to the clipboard. The uid is read
 * from the user map captured when SettingHandler attached this listener, and the activity is
 * reached through that handler.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import java.util.HashMap;

import com.zenretro.wuliaozhuan.utils.ImageLoader;

class UidShareListener implements View.OnClickListener {

    final SettingHandler handler;
    private final HashMap userMap;

    UidShareListener(SettingHandler settingHandler, HashMap map) {
        this.handler = settingHandler;
        userMap = map;
    }

    @Override
    public void onClick(View v) {
        ImageLoader.copyToClipboard(handler.settingActivity.activityContext, handler.settingActivity.createPopupView(),
                String.valueOf(userMap.get("uid")));
    }
}
