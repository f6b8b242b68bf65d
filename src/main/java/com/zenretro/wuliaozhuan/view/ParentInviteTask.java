/*
 * Requests parent_invite data as soon as it is constructed. A successful reply is wrapped in a
 * one-element list, saved under the activity's parentCacheName, and then passed to openUserDetail.
 */
package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.cache.CacheUtils;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

class ParentInviteTask extends AsyncRequestTask {
    final YaoQingActivity activity;

    public ParentInviteTask(YaoQingActivity yaoQingActivity) {
        this.activity = yaoQingActivity;
        start(activity.activityContext, ApiClient.buildParams(activity.activityContext, "parent_invite"));
        setShowProgress(false);
    }

    @Override
    protected void onResult(String[] data) {
        if (data != null && data.length > 0) {
            try {
                HashMap<String, Object> res = JsonUtils.toMap(JsonUtils.parse(data[0]));
                // Any code key marks an error reply; its msg is shown and nothing is cached.
                if (res.containsKey("code")) {
                    activity.showPopup(String.valueOf(res.get("msg")));
                } else {
                    ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                    list.add(res);
                    // Saving comes before openUserDetail, so the cache already holds this reply
                    // when the detail opens.
                    CacheUtils.save(activity.parentCacheName, list);
                    activity.openUserDetail(res);
                }
            } catch (Exception e) {
                // Parse or cache failures end in a popup instead of an uncaught exception.
                activity.showPopup("");
            }
        }
    }
}
