/*
 * Fetches the "hongbao" data and caches it with InviteInfoCache.save. The reply is a JSON object
 * whose values are themselves JSON text. Each value is parsed into a map and stored under its
 * original key, giving a two-level map. A "code" key marks an error reply instead, and its "msg"
 * is shown.
 */
package com.zenretro.wuliaozhuan.view;

import java.util.HashMap;

import org.json.JSONObject;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.cache.InviteInfoCache;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

/**
 * 获取红包数据，解析后缓存起来
 */
class HongBaoLoadTask extends AsyncRequestTask {
    final HongBaoActivity activity;

    public HongBaoLoadTask(final HongBaoActivity activity) {
        this.activity = activity;
        start(activity.activityContext, ApiClient.buildDataRequest(activity.activityContext, "hongbao"));
        setShowProgress(false);
    }

    @Override
    protected void onResult(String[] results) {
        // The length check keeps results[0] from being read from an empty array.
        if (results != null && results.length > 0) {
            try {
                JSONObject jsonObject = JsonUtils.parse(results[0]);

                HashMap<String, Object> map = JsonUtils.toMap(jsonObject);
                if (!map.containsKey("code")) {
                    HashMap<String, HashMap<String, Object>> hashMap = new HashMap<String, HashMap<String, Object>>();
                    // The loop finishes before save is called. So if any one value is not valid
                    // JSON, the exception is printed below and nothing from this reply is saved.
                    for (String key : map.keySet()) {
                        HashMap<String, Object> inviteJsonData = JsonUtils.toMap(
                                JsonUtils.parse(String.valueOf(map.get(key))));
                        hashMap.put(key, inviteJsonData);
                    }
                    InviteInfoCache.save(hashMap);
                } else {
                    activity.showPopup(String.valueOf(map.get("msg")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
