/*
 * Opens the guide page in WebDetailActivity with act "tggl", passing a share URL as the page's
 * entire query string.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class YaoQingGongShareListener implements View.OnClickListener {
	final YaoQingActivity activity;
	private final String defaultShareUrl;

	YaoQingGongShareListener(YaoQingActivity activity,
			String defaultShareUrl) {
		this.activity = activity;
		this.defaultShareUrl = defaultShareUrl;
	}

	public void onClick(View v) {
		String shareUrl = "";

		// The cached "gong_share_url" is used unless it is missing, empty or the text "null", in
		// which case defaultShareUrl is used. A key that is present must not map to null, or
		// equals throws.
		if (this.activity.getCachedData().containsKey("gong_share_url")) {
			if ((this.activity.getCachedData().get("gong_share_url").equals(""))
					|| (this.activity.getCachedData().get("gong_share_url").equals("null")))
				shareUrl = this.defaultShareUrl;
			else
				shareUrl = String.valueOf(this.activity.getCachedData().get("gong_share_url"));
		} else {
			shareUrl = this.defaultShareUrl;
		}

		Intent intent = new Intent(this.activity.activityContext,
				WebDetailActivity.class);
		// For example, a cached value "abc" gives a guide page URL ending in "?abc".
		intent.putExtra("url", "http://www.app-host.example/help/gl.html?" + shareUrl);
		intent.putExtra("act", "tggl");
		this.activity.startActivity(intent);
	}
}
