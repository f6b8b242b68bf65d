/*
 * Opens WebDetailActivity on the business-card page with act "wdmp", appending the user's uid from
 * the activity's cached data when one is present.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class YaoQingBusinessCardListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingBusinessCardListener(YaoQingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity.activityContext, WebDetailActivity.class);
        StringBuilder urlMp = new StringBuilder();

        urlMp.append("http://www.app-host.example/?m=mingpian");
        // Without a cached uid the URL carries only the m parameter; with uid 42 it ends in
        // "&uid=42".
        if (this.activity.getCachedData().containsKey("uid")) {
        	urlMp.append("&uid=");
        	urlMp.append(this.activity.getCachedData().get("uid"));
        }
        intent.putExtra("url", urlMp.toString());
        intent.putExtra("act", "wdmp");
        this.activity.startActivity(intent);
    }
}
