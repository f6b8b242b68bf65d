/*
 * Click handler that closes the share screen by calling finish on ShareActivity.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class ShareCloseListener implements View.OnClickListener {

    final ShareActivity shareActivity;

    ShareCloseListener(ShareActivity activity) {
        shareActivity = activity;
    }


    @Override
    public void onClick(View v) {
        shareActivity.finish();
    }
}
