/*
 * Passes each page title the WebView receives to DuiHuanActivity.onReceivedTitle.
 */
package com.zenretro.wuliaozhuan.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {
	final DuiHuanActivity activity;

	TitleChromeClient(DuiHuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// The base WebChromeClient method is not called. The activity gets the raw title
		// unchanged.
		activity.onReceivedTitle(view, title);
	}
}
