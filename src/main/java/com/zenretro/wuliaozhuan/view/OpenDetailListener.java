/*
 * Replaces YaoQingJiangLiActivity with YaoQingDetailActivity on click, carrying over the
 * activity's level and finishing the current screen.
 */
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
        Intent intent = new Intent(activity.activityContext, YaoQingDetailActivity.class);
        intent.putExtra("level", activity.level);
        activity.startActivity(intent);
        // Passing 0 for both animations makes the switch between the two screens appear instant.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
