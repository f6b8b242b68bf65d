/*
 * Opens WeiXinActivity from ZhuanQianActivity for result, with request code 0, on each click.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class WeiXinOpenListener implements View.OnClickListener {
    final ZhuanQianActivity activity;

    WeiXinOpenListener(ZhuanQianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivityForResult(WeiXinActivity.class, 0);
    }
}
