/*
 * Click handler that copies the share text to the clipboard. The content and url given at
 * construction are joined with no separator, e.g. "abc" and "123" become "abc123". The share
 * screen's createPopupView supplies the view passed to copyToClipboard.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.utils.ImageLoader;

class ShareCopyListener implements View.OnClickListener {

    final ShareActivity shareActivity;
    private final String prefix;
    private final String suffix;

    ShareCopyListener(ShareActivity activity, String content, String url) {
        shareActivity = activity;
        prefix = content;
        suffix = url;
    }

    @Override
    public void onClick(View v) {
        ImageLoader.copyToClipboard(
                shareActivity.activityContext, shareActivity.createPopupView(),
                prefix + suffix
        );
    }
}
