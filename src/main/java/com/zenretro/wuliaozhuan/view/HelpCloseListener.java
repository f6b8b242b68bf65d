/*
 * Click handler that just finishes HelpActivity, without setting a result.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpCloseListener(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
