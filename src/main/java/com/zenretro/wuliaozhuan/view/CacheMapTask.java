/*
 * Sends a configuration request as soon as it is constructed and stores the reply in ConfigCache
 * as a map of maps. Each top-level value in the reply is itself JSON text and is parsed into its
 * own map. A reply carrying a code key is treated as an error, and its msg is shown in a popup
 * instead.
 */
package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.cache.ConfigCache;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

import java.util.HashMap;

class CacheMapTask extends AsyncRequestTask {
    final YaoQingActivity activity;

    public CacheMapTask(YaoQingActivity yaoQingActivity) {
        this.activity = yaoQingActivity;
        start(activity.activityContext, ApiClient.buildDataRequest(activity.activityContext, ""));
        setShowProgress(false);
    }

    @Override
    protected void onResult(String[] data) {
        if (data != null && data.length > 0) {
            try {
                HashMap<String, Object> res = JsonUtils.toMap(JsonUtils.parse(data[0]));
                // Any code key marks an error reply, whatever its value; a normal reply has no
                // code key at all.
                if (!res.containsKey("code")) {
                    HashMap<String, HashMap<String, Object>> map = new HashMap<>();
                    for (String key : res.keySet()) {
                        map.put(key, JsonUtils.toMap(JsonUtils.parse(String.valueOf(res.get(key)))));
                    }
                    ConfigCache.saveConfigs(map);
                } else {
                    activity.showPopup(String.valueOf(res.get("msg")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
