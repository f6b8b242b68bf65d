/*
 * Fetches the user record for ZhuanQianActivity. The request starts in the constructor, so
 * creating the task is enough to run it. onResult parses the first reply string, shows the server
 * msg when the map has a code key, and otherwise stores the map as the cached user.
 */
package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

import java.util.HashMap;

class ZhuanQianUserInfoTask extends AsyncRequestTask {
    final ZhuanQianActivity activity;

    public ZhuanQianUserInfoTask(ZhuanQianActivity zhuanQianActivity) {
        this.activity = zhuanQianActivity;
        start(activity.activityContext, ApiClient.buildParams(activity.activityContext, "user"));
        setShowProgress(false);
    }

    @Override
    protected void onResult(String[] data) {
        // A null result is ignored, as is a reply that parses to an empty map.
        if (data != null) {
            try {
                HashMap<String, Object> map = JsonUtils.toMap(JsonUtils.parse(data[0]));
                if (map.size() > 0) {
                    // For example, a reply of {"code":1,"msg":"x"} shows x and leaves the cache
                    // unchanged.
                    if (map.containsKey("code")) {
                        activity.showPopup(String.valueOf(map.get("msg")));
                    } else {
                        activity.saveCachedData(map);
                    }
                }
            } catch (Exception e) {
                activity.showPopup("");
            }
        }
    }
}
