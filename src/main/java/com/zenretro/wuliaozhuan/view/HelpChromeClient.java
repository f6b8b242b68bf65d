/*
 * Chrome client that shows HelpActivity's web view only when the page title equals exactly "常见问题".
 * Any other title hides the view with GONE.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HelpChromeClient extends WebChromeClient {
    final HelpActivity activity;

    HelpChromeClient(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (title.equals("常见问题")) {
            activity.webView.setVisibility(View.VISIBLE);
        } else {
            activity.webView.setVisibility(View.GONE);
        }
    }
}
