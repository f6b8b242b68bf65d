/*
 * Share-button handler that does not share anything itself; it shows the R.string.share_detail
 * text in the activity's popup.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.R;

class WeiXinShareListener implements View.OnClickListener {
    final WeiXinActivity activity;

    WeiXinShareListener(WeiXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPopup(this.activity.getString(R.string.share_detail));
    }
}
