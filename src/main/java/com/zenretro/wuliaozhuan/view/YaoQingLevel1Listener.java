package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class YaoQingLevel1Listener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingLevel1Listener(YaoQingActivity YaoQingActivity) {
        this.activity = YaoQingActivity;
    }

    public void onClick(View view) {
        Intent localIntent = new Intent(this.activity.activityContext, YaoQingDetailActivity.class);

        localIntent.putExtra("level", "1");
        this.activity.startActivity(localIntent);
    }
}
