/*
 * Opens WebDetailActivity for a result when the banner container is clicked. The page title and
 * address come from the server reply map that KbBannerTask passes in.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class BannerClickListener implements View.OnClickListener {
    final KbBannerTask task;
    /**
     * Reply map from KbBannerTask, stored by reference; kb_name and kb_url are read from it only
     * when a click happens.
     */
    private final HashMap map;

    BannerClickListener(KbBannerTask task, HashMap hashMap) {
        this.task = task;
        this.map = hashMap;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(task.activity.activityContext, WebDetailActivity.class);
        intent.putExtra("act", "");
        intent.putExtra("isreturn", "1");
        // A missing key becomes an empty string; String.valueOf on the null from get would
        // otherwise give the text "null".
        intent.putExtra("title", this.map.containsKey("kb_name") ? String.valueOf(this.map.get("kb_name")) : "");
        intent.putExtra("url", this.map.containsKey("kb_url") ? String.valueOf(this.map.get("kb_url")) : "");
        task.activity.startActivityForResult(intent, 0);
    }
}
