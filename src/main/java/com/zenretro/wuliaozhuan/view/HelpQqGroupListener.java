/*
 * Click handler that opens HelpActivity.qqGroupUrl, the value filled in by HelpQqGroupTask, in
 * whichever activity handles that URI.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HelpQqGroupListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpQqGroupListener(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every failure here, including a URI that no app handles, ends in the same not-installed
        // popup.
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(activity.qqGroupUrl));
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.showPopup("您尚未安装手Q或安装的版本不支持");
        }
    }
}
