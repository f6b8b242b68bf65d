package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class YaoQingLevel4Listener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingLevel4Listener(YaoQingActivity YaoQingActivity) {
        this.activity = YaoQingActivity;
    }

    public void onClick(View view) {
        Intent localIntent = new Intent(this.activity.activityContext, YaoQingDetailActivity.class);

        localIntent.putExtra("level", "4");
        this.activity.startActivity(localIntent);
    }
}
