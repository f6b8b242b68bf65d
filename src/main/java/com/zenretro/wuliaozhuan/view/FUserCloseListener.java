/*
 * Click handler that simply finishes FUserActivity, with no result set.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class FUserCloseListener implements View.OnClickListener {
    final FUserActivity activity;

    FUserCloseListener(final FUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
