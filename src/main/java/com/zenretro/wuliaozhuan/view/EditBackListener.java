/*
 * Back-button handler for EditActivity that finishes it via finishWithResult with
 * Activity.RESULT_OK, so the caller always sees a success result.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.Activity;
import android.view.View;

class EditBackListener implements View.OnClickListener {
    final EditActivity activity;

    EditBackListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(Activity.RESULT_OK);
    }
}
