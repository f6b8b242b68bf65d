/*
 * Closes DoShareActivity when the attached view is clicked; it does nothing else.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class CloseDoShareListener implements View.OnClickListener {
    final DoShareActivity activity;

    CloseDoShareListener(DoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
