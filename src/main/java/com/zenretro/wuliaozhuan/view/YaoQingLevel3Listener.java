/*
 * Opens YaoQingDetailActivity with the string extra "level" set to "3"; the five YaoQingLevel
 * listeners differ only in this value.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class YaoQingLevel3Listener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingLevel3Listener(YaoQingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.activityContext, YaoQingDetailActivity.class);

        intent.putExtra("level", "3");
        this.activity.startActivity(intent);
    }
}
