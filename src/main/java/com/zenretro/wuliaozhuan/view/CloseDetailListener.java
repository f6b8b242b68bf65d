/*
 * Closes YaoQingDetailActivity when the attached view is clicked; it does nothing else.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class CloseDetailListener implements View.OnClickListener {
    final YaoQingDetailActivity activity;

    CloseDetailListener(YaoQingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
