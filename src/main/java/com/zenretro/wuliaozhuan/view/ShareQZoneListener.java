package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.utils.ShareHelper;

class ShareQZoneListener implements View.OnClickListener {
    final ShareActivity shareActivity;
    private final String title;
    private final String text;
    private final String url;

    ShareQZoneListener(ShareActivity activity, String string, String string1, String string2) {
        shareActivity = activity;
        title = string;
        text = string1;
        url = string2;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.showShare(
                shareActivity.activityContext, "QZone",
                this.title, this.text, this.url
        );
    }
}
