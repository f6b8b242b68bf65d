package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class YaoQingLevel2Listener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingLevel2Listener(YaoQingActivity YaoQingActivity) {
        this.activity = YaoQingActivity;
    }

    public void onClick(View view) {
        Intent localIntent = new Intent(this.activity.activityContext, YaoQingDetailActivity.class);

        localIntent.putExtra("level", "2");
        this.activity.startActivity(localIntent);
    }
}
