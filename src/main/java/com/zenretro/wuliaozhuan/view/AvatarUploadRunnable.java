/*
 * Avatar upload that blocks, so it must run on a worker thread. It posts the common parameters
 * plus the given ones to avatar_url, then hands the response text, or null on failure, to the
 * activity's handler as message 2.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Message;

import java.util.Map;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.http.HttpClient;

class AvatarUploadRunnable implements Runnable {

    final SettingActivity settingActivity;
    private final Map params;

    AvatarUploadRunnable(SettingActivity activity, Map map) {
        settingActivity = activity;
        params = map;
    }

    public void run() {

        String result = HttpClient.post(
                settingActivity.getString(R.string.avatar_url),
                ApiClient.getCommonParams(settingActivity.activityContext), params
        );
        Message message = new Message();
        message.obj = result;
        message.what = 2;
        settingActivity.handler.sendMessage(message);
    }
}
