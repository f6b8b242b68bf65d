/*
 * Sends the sign request as soon as it is constructed and reports the reply in ZhuanQianActivity.
 * Any reply that parses also starts fresh ZhuanQianUserInfoTask and RedDotTask requests. An int of
 * 0 shows msg in a popup. Otherwise a confirm dialog receives msg, int_msg, and the optional
 * kb_name and kb_url, each of which defaults to an empty string.
 */
package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SignTask extends AsyncRequestTask {
    final ZhuanQianActivity activity;

    public SignTask(ZhuanQianActivity zhuanQianActivity) {
        this.activity = zhuanQianActivity;
        start(activity.activityContext, ApiClient.buildParams(activity.activityContext, "sign"));
        setShowProgress(false);
    }

    @Override
    protected void onResult(String[] data) {
        if (data != null) {
            try {
                JSONObject res = JsonUtils.parse(data[0]);
                // Both refresh tasks start before int is read, so they run whether int is 0 or
                // not, and even when reading int then fails.
                new ZhuanQianUserInfoTask(activity);
                new RedDotTask(activity);
                if (Integer.parseInt(String.valueOf(res.get("int"))) == 0) {
                    activity.showPopup(String.valueOf(res.get("msg")));
                } else {
                    activity.showConfirmDialog(String.valueOf(res.get("msg")), String.valueOf(res.get("int_msg")), res.has("kb_name") ? String.valueOf(res.get("kb_name")) : "", res.has("kb_url") ? String.valueOf(res.get("kb_url")) : "");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                activity.showPopup("");
            }
        } else {
            activity.showPopup("");
        }
    }
}
