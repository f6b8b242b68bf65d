/*
 * Web view client that keeps HelpActivity's page in place. Every link that is followed opens in a
 * new WebDetailActivity, passed as the "url" extra.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {
    final HelpActivity activity;

    HelpWebViewClient(final HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(activity.activityContext, WebDetailActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        // Returning true tells the web view not to load the URL itself.
        return true;
    }

}
