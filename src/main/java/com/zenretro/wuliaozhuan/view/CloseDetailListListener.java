/*
 * Closes DetailListActivity when the attached view is clicked; it does nothing else.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class CloseDetailListListener implements View.OnClickListener {
    final DetailListActivity activity;

    CloseDetailListListener(DetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
