package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class OpenDetailListener implements View.OnClickListener {
    final YaoQingJiangLiActivity activity;

    OpenDetailListener(YaoQingJiangLiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent fomEvent = new Intent(activity.activityContext, YaoQingDetailActivity.class);
        fomEvent.putExtra("level", activity.level);
        activity.startActivity(fomEvent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
