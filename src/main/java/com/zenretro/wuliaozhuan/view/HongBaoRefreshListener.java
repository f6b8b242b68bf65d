/*
 * Retry handler. Message 0 hides the top progress bar, then activity.url is reloaded, but only
 * when it is neither null nor empty.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class HongBaoRefreshListener implements View.OnClickListener {
    final HongBaoActivity activity;

    HongBaoRefreshListener(final HongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultHandler.sendEmptyMessage(0);
        if (activity.url != null && !activity.url.equals("")) {
            activity.webView.loadUrl(activity.url);
        }
    }
}
