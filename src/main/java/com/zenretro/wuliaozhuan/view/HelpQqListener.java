/*
 * Click handler that opens a chat through an mqqwpa URI with a fixed uin. If no installed app
 * accepts the intent, startActivity throws and the not-installed popup is shown.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HelpQqListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpQqListener(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            activity.showPopup("您尚未安装手Q或安装的版本不支持");
        }
    }
}
