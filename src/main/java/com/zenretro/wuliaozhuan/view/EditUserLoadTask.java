/*
 * Fetches the "user" parameter and parses the JSON reply into a map for EditActivity. A reply with
 * a "code" key is an error, and its "msg" is shown; otherwise the whole map goes to
 * saveCachedData.
 */
package com.zenretro.wuliaozhuan.view;

import java.util.HashMap;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

class EditUserLoadTask extends AsyncRequestTask {
    final EditActivity activity;

    public EditUserLoadTask(final EditActivity activity) {
        this.activity = activity;
        start(activity.activityContext, ApiClient.buildParams(activity.activityContext, "user"));
        setShowProgress(false);
    }

    @Override
    protected void onResult(String[] results) {
        // A null result does nothing at all here. A parse failure, by contrast, shows the
        // network-busy popup.
        if (results != null) {
            try {
                HashMap<String, Object> hashMap = JsonUtils.toMap(JsonUtils.parse(results[0]));
                // An empty map is skipped, so nothing is cached and no popup appears.
                if (hashMap.size() > 0) {
                    if (hashMap.containsKey("code")) {
                        activity.showPopup(String.valueOf(hashMap.get("msg")));
                    } else {
                        activity.saveCachedData(hashMap);
                    }
                }
            } catch (Exception e) {
                activity.showPopup("网络繁忙，请稍候重试");
            }
        }
    }
}
