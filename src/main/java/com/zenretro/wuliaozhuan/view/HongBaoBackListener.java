/*
 * Back-button handler that finishes HongBaoActivity via finishWithResult, always reporting
 * Activity.RESULT_OK to the activity that started it.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.Activity;
import android.view.View;

class HongBaoBackListener implements View.OnClickListener {
    final HongBaoActivity activity;

    HongBaoBackListener(final HongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(Activity.RESULT_OK);
    }
}
