/*
 * Click handler that closes DetailActivity through finishWithResult. It always reports
 * Activity.RESULT_OK, whichever view was clicked.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.Activity;
import android.view.View;

/**
 * 返回事件监听类
 */
class DetailBackListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailBackListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(Activity.RESULT_OK);
    }
}
