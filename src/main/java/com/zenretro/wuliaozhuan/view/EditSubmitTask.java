/*
 * Sends a key/value update built by ApiClient.buildUpdateRequest and reacts to the JSON reply. A
 * reply with a "code" key shows its "msg" and then reloads user data through EditUserLoadTask. A
 * null result or any parse failure shows the network-busy popup.
 */
package com.zenretro.wuliaozhuan.view;

import java.util.HashMap;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

class EditSubmitTask extends AsyncRequestTask {
    final EditActivity activity;

    public EditSubmitTask(final EditActivity activity, final String key, final String value) {
        this.activity = activity;
        start(activity.activityContext, ApiClient.buildUpdateRequest(activity.activityContext, key, value));
        setShowProgress(false);
    }


    @Override
    protected void onResult(String[] results) {
        if (results != null) {
            try {
                HashMap<String, Object> hashMap = JsonUtils.toMap(JsonUtils.parse(results[0]));
                // A reply without "code" is ignored: no popup appears and no reload runs.
                if (hashMap.containsKey("code")) {
                    activity.showPopup(String.valueOf(hashMap.get("msg")));
                    new EditUserLoadTask(activity);
                }
            } catch (Exception e) {
                activity.showPopup("网络繁忙，请稍候重试");
            }
        } else {
            activity.showPopup("网络繁忙，请稍候重试");
        }
    }

}
