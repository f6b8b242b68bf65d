/*
 * Back-button handler that always closes WeiXinActivity with RESULT_OK through finishWithResult
 * instead of a plain finish.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.Activity;
import android.view.View;

class WeiXinBackListener implements View.OnClickListener {
    final WeiXinActivity activity;

    WeiXinBackListener(WeiXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithResult(Activity.RESULT_OK);
    }
}
