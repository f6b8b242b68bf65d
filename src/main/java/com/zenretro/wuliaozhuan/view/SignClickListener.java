/*
 * Starts a new SignTask for ZhuanQianActivity on each click, so every click sends its own request.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class SignClickListener implements View.OnClickListener {
    final ZhuanQianActivity activity;

    SignClickListener(ZhuanQianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new SignTask(activity);
    }
}
