/*
 * Hands DuiHuanActivity the WebView's page events: a finished page sends message 1 to the
 * activity's handler, and the activity's shouldOverrideUrl decides every URL load.
 */
package com.zenretro.wuliaozhuan.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
	final DuiHuanActivity activity;

	PageWebViewClient(DuiHuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.activity.handler.sendEmptyMessage(1);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The boolean comes straight from the activity, so any change to which URLs stay inside
		// the WebView belongs there.
		return this.activity.shouldOverrideUrl(view, url);
	}

}
