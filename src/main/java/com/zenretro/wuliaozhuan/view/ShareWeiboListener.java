package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.utils.ShareHelper;

class ShareWeiboListener implements View.OnClickListener {
    final ShareActivity shareActivity;
    private final String title;
    private final String text;
    private final String url;

    ShareWeiboListener(ShareActivity activity,String string, String string1, String string2) {
        shareActivity = activity;
        title = string;
        text = string1;
        url = string2;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.showShare(
                shareActivity.activityContext, "SinaWeibo",
                this.title, this.text, this.url
        );
    }
}
