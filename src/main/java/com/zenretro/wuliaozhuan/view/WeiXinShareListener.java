package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.ImageLoader;

class WeiXinShareListener implements View.OnClickListener {
    final WeiXinActivity activity;

    WeiXinShareListener(WeiXinActivity WeiXinActivity) {
        this.activity = WeiXinActivity;
    }

    @Override
    public void onClick(View view) {
        ImageLoader.showPopupMessage(this.activity.activityContext,
        		this.activity.createPopupView(), this.activity.getString(R.string.share_detail));
    }
}
