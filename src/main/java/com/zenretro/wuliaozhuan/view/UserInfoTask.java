/*
 * Fetches the "user" API action for the settings screen, with no progress indicator. A non-empty
 * JSON map that carries "code" shows its "msg". Any other non-empty map is cached, the image cache
 * is cleared, and message 1 tells SettingHandler to redraw from the cache.
 */
package com.zenretro.wuliaozhuan.view;

import java.util.HashMap;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

class UserInfoTask extends AsyncRequestTask {

    final SettingActivity settingActivity;

    public UserInfoTask(SettingActivity activity) {
        settingActivity = activity;
        start( settingActivity.activityContext, ApiClient.buildParams(
                settingActivity.activityContext, "user"
        ));
        setShowProgress(false);
    }

    @Override
    protected void onResult(String[] result) {
        HashMap resultMap;
            // A null result is ignored. An empty array makes result[0] throw, which shows the busy
            // popup.
            if (result != null) {
                try {
                    resultMap = JsonUtils.toMap(JsonUtils.parse(result[0]));
                    // An empty map changes nothing and shows no message.
                    if (resultMap.size() > 0) {
                        if (resultMap.containsKey("code")) {
                            settingActivity.showPopup(String.valueOf(resultMap.get("msg")));
                        } else {
                            // Must be saved before message 1 is sent, because SettingHandler reads
                            // getCachedData and not this map.
                            settingActivity.saveCachedData(resultMap);
                            // Cleared before the redraw that calls loadImage for the avatar.
                            settingActivity.clearImageCache();
                            settingActivity.handler.sendEmptyMessage(1);
                        }
                    }
                } catch (Exception e) {
                    settingActivity.showPopup("网络繁忙，请稍候重试");
                }
            }
    }
}
