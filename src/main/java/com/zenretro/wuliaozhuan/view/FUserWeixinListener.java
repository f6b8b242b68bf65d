/*
 * Click handler that shows the stored weixin value in a popup. When the value is empty, the popup
 * says it is missing instead, worded by lxsjFlag: "1" gives 上线, anything else 好友.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class FUserWeixinListener implements View.OnClickListener {
    private final String weixin;
    final FUserActivity activity;

    FUserWeixinListener(final FUserActivity activity, final String weixin) {
        this.activity = activity;
        this.weixin = weixin;
    }

    @Override
    public void onClick(View v) {
        if (weixin.isEmpty()) {
            activity.showPopup("您的" + (activity.lxsjFlag.equals("1") ? "上线" : "好友") + "尚未填写微信");
        } else {
            activity.showPopup(weixin);
        }
    }
}
