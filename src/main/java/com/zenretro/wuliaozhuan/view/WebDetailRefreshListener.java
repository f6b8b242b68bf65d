/*
 * Retry-button handler: it posts message 0 to hide the refresh view, then reloads the activity's
 * url unless that url is null or empty.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class WebDetailRefreshListener implements View.OnClickListener {
	final WebDetailActivity activity;

	WebDetailRefreshListener(WebDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.handler.sendEmptyMessage(0);
		// The null test must come before equals, or a null url would throw NullPointerException.
		if (this.activity.url == null)
			return;
		if (this.activity.url.equals(""))
			return;
		this.activity.webView.loadUrl(this.activity.url);
	}
}
