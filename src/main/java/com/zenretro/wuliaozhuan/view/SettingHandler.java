/*
 * Applies user data to the settings screen on the handler's thread. Message 1 reads the cached
 * user map and fills the uid, username, qq and weixin views, makes the uid row copy the uid, and
 * loads the avatar. Message 2 parses a JSON reply from msg.obj and shows its "msg" when it carries
 * "code". It then always starts UserInfoTask, which caches fresh data and sends message 1 back
 * here. Any exception in either branch shows the busy popup.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

class SettingHandler extends Handler {

    final SettingActivity settingActivity;

    SettingHandler(SettingActivity activity) {
        settingActivity = activity;
    }

    public void handleMessage(Message msg) {
        HashMap userMap;
        switch (msg.what) {
            case 1:
                try {
                    userMap = settingActivity.getCachedData();
                    // The uid text and its click listener are set only when uid is present,
                    // non-null and not empty; otherwise both views keep what they had.
                    if (userMap.containsKey("uid") && null != userMap.get("uid")
                            && !String.valueOf(userMap.get("uid")).equals("")) {
                        ((TextView) settingActivity.findViewById(R.id.uid))
                                .setText(String.valueOf(userMap.get("uid")));
                        // The listener is given the map read just above, so a click copies this
                        // uid even if the cache changes later.
                        settingActivity.findViewById(R.id.uid_layout).setOnClickListener(
                                new UidShareListener(this, userMap)
                        );
                    }

                    // Unlike qq and weixin, username has no fallback text and is written whenever
                    // the key exists.
                    if (userMap.containsKey("username"))
                        ((TextView) settingActivity.findViewById(R.id.username)).setText(String
                                .valueOf(userMap.get("username")));

                    // qq and weixin show the "尚未设置" placeholder when the key is missing, the value
                    // is null or the value is empty.
                    if (userMap.containsKey("qq") && null != userMap.get("qq")
                            && !String.valueOf(userMap.get("qq")).equals("")) {
                        ((TextView) settingActivity.findViewById(R.id.qq)).setText(String
                                .valueOf(userMap.get("qq")));
                    } else {
                        ((TextView) settingActivity.findViewById(R.id.qq)).setText("尚未设置");
                    }

                    if (userMap.containsKey("weixin") && null != userMap.get("weixin")
                            && !String.valueOf(userMap.get("weixin")).equals("")) {
                        ((TextView) settingActivity.findViewById(R.id.weixin)).setText(String
                                .valueOf(userMap.get("weixin")));
                    } else {
                        ((TextView) settingActivity.findViewById(R.id.weixin)).setText("尚未设置");
                    }
                    // The avatar is loaded after the text fields; an exception there still ends in
                    // the busy popup.
                    settingActivity.loadImage((ImageView) settingActivity.findViewById(R.id.avatar));
                } catch (Exception e) {
                    settingActivity.showPopup("网络繁忙，请稍候重试");
                }
                break;
            case 2:

                try {
                    userMap = JsonUtils
                            .toMap(JsonUtils.parse(String.valueOf(msg.obj)));
                    if (userMap.containsKey("code")) {
                        settingActivity.showPopup(String.valueOf(userMap.get("msg")));
                    }
                    // Started whether or not the reply held an error, so the screen is always
                    // refreshed from the server after message 2.
                    new UserInfoTask(settingActivity);
                } catch (Exception e) {
                    settingActivity.showPopup("网络繁忙，请稍候重试");
                }
                break;
        }
        super.handleMessage(msg);
    }

}
