/*
 * Back button on ZhuanQianActivity that always finishes it with RESULT_OK, so the caller's result
 * handling runs even when nothing changed.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.Activity;
import android.view.View;

class ZhuanQianBackListener implements View.OnClickListener {
    final ZhuanQianActivity activity;

    ZhuanQianBackListener(ZhuanQianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(Activity.RESULT_OK);
    }
}
