/*
 * Click handler that shares the url, title and content fixed at construction through
 * ShareHelper.showShare, with the platform name "WechatMoments".
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.utils.ShareHelper;

class ShareWechatMomentsListener implements View.OnClickListener {

    final ShareActivity shareActivity;
    private final String url;
    private final String title;
    private final String content;

    ShareWechatMomentsListener(ShareActivity activity, String url, String title, String content) {
        shareActivity = activity;
        this.url = url;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // The other share listeners make the same call and differ only in this platform string.
        ShareHelper.showShare(
                shareActivity.activityContext, "WechatMoments",
                this.url, this.title, this.content
        );
    }
}
