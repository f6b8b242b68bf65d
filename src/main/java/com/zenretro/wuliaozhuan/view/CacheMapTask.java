package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.http.AsyncRequestTask;
import com.zenretro.wuliaozhuan.cache.ConfigCache;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

import java.util.HashMap;

class CacheMapTask extends AsyncRequestTask {
    final YaoQingActivity activity;

    public CacheMapTask(YaoQingActivity yaoQingActivity) {
        this.activity = yaoQingActivity;
        setRequest(activity.activityContext, ApiClient.getBaseUrl(activity.activityContext, ""));
        setShowLoading(false);
    }

    @Override
    protected void onResponse(String[] data) {
        if (data != null && data.length > 0) {
            try {
                HashMap<String, Object> res = JsonUtils.toMap(JsonUtils.parseJsonObject(data[0]));
                if (!res.containsKey("code")) {
                    HashMap<String, HashMap<String, Object>> map = new HashMap<>();
                    for (String key : res.keySet()) {
                        map.put(key, JsonUtils.toMap(JsonUtils.parseJsonObject(String.valueOf(res.get(key)))));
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
