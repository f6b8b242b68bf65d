/*
 * Requests hongdian data as soon as it is constructed and uses the reply to toggle views in
 * ZhuanQianActivity. Each reply key is resolved by reflection to an R.id field, and that view is
 * hidden for the value 1 and shown otherwise. Two stored configs then decide whether the get_wx
 * and do_share views appear; each view is shown only when its config is "0".
 */
package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;

class RedDotTask extends AsyncRequestTask {
    final ZhuanQianActivity activity;

    public RedDotTask(ZhuanQianActivity zhuanQianActivity) {

        this.activity = zhuanQianActivity;
        start(activity.activityContext, ApiClient.buildParams(activity.activityContext, "hongdian"));
        setShowProgress(false);
    }

    @Override
    protected void onResult(String[] data) {
        try {
            if (data != null) {
                HashMap<String, Object> map = JsonUtils.toMap(JsonUtils.parse(data[0]));
                // Each key is the name of a view id; its value selects the view's visibility
                for (String key : map.keySet()) {
                    // The value is URL-encoded before the comparison, so only a plain "1" hides
                    // the view.
                    String value = URLEncoder.encode(String.valueOf(map.get(key)));
                    // A key with no matching R.id field throws NoSuchFieldException. Control then
                    // jumps to the catch, which skips every remaining key and both config checks.
                    Field field = R.id.class.getDeclaredField(String.valueOf(key));
                    // getInt(null) reads the static field, which yields the view id that hideIds
                    // and showIds take.
                    int val = field.getInt(null);
                    if (value.equals("1")) {
                        activity.hideIds(new int[]{val});
                    } else {
                        activity.showIds(new int[]{val});
                    }
                }
                String wx_show = ConfigsDBHelper.getInstance(activity.activityContext).getConfig("wx_show");
                if (wx_show.equals("0")) {
                    activity.showIds(new int[]{R.id.get_wx});
                } else {
                    activity.hideIds(new int[]{R.id.get_wx});
                }
                String is_show = ConfigsDBHelper.getInstance(activity.activityContext).getConfig("");
                if (is_show.equals("0")) {
                    activity.showIds(new int[]{R.id.do_share});
                } else {
                    activity.hideIds(new int[]{R.id.do_share});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
