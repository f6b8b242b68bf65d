package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class YaoQingGongShareListener implements View.OnClickListener {
	final YaoQingActivity activity;
	private final String defaultShareUrl;

	YaoQingGongShareListener(YaoQingActivity paramYaoQingActivity,
			String defaultShareUrl) {
		this.activity = paramYaoQingActivity;
		this.defaultShareUrl = defaultShareUrl;
	}

	public void onClick(View paramView) {
		String str = "";

		if (this.activity.getCachedData().containsKey("gong_share_url")) {
			if ((this.activity.getCachedData().get("gong_share_url").equals(""))
					|| (this.activity.getCachedData().get("gong_share_url").equals("null")))
				str = this.defaultShareUrl;
			else
				str = String.valueOf(this.activity.getCachedData().get("gong_share_url"));
		} else {
			str = this.defaultShareUrl;
		}

		Intent localIntent = new Intent(this.activity.activityContext,
				WebDetailActivity.class);
		localIntent.putExtra("url", "http://www.app-host.example/help/gl.html?" + str);
		localIntent.putExtra("act", "tggl");
		this.activity.startActivity(localIntent);
	}
}
