package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class YaoQingBusinessCardListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingBusinessCardListener(YaoQingActivity YaoQingActivity) {
        this.activity = YaoQingActivity;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity.activityContext, WebDetailActivity.class);
        StringBuilder urlMp = new StringBuilder();

        urlMp.append("http://www.app-host.example/?m=mingpian");
        if (this.activity.getCachedData().containsKey("uid")) {
        	urlMp.append("&uid=");
        	urlMp.append(this.activity.getCachedData().get("uid"));
        }
        localIntent.putExtra("url", urlMp.toString());
        localIntent.putExtra("act", "wdmp");
        this.activity.startActivity(localIntent);
    }
}
