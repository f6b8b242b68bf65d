/*
 * Click handler that opens a chat for the stored qq value through an mqqwpa URI. If it cannot, it
 * tells the user why in a popup.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FUserQqListener implements View.OnClickListener {
    private final String qq;
    final FUserActivity activity;

    FUserQqListener(final FUserActivity activity, final String qq) {
        this.activity = activity;
        this.qq = qq;
    }

    @Override
    public void onClick(View v) {
        // An empty value gives a popup whose wording depends on lxsjFlag: "1" picks 上线, and any
        // other value picks 好友.
        if (qq.isEmpty()) {
            activity.showPopup("您的" + (activity.lxsjFlag.equals("1") ? "上线" : "好友") + "尚未填写QQ");
        } else {
            try {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                activity.showPopup("您尚未安装手Q或安装的版本不支持");
            }
        }
    }
}
