/*
 * Click handler that just finishes LinkActivity, without setting a result.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class LinkCloseListener implements View.OnClickListener {
    final LinkActivity activity;

    LinkCloseListener(final LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
