/*
 * Back-button handler that closes YaoQingActivity with RESULT_OK, so a caller that started it for
 * result, such as WebDetailJsBridge.yaoqing, receives OK.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.Activity;
import android.view.View;

class YaoQingBackListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingBackListener(YaoQingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {

        this.activity.finishWithResult(Activity.RESULT_OK);
    }
}
