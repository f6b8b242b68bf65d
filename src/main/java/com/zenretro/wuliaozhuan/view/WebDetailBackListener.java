package com.zenretro.wuliaozhuan.view;

import android.view.View;

class WebDetailBackListener implements View.OnClickListener {
	final WebDetailActivity activity;

	WebDetailBackListener(WebDetailActivity paramWebDetailActivity) {
		this.activity = paramWebDetailActivity;
	}

	public void onClick(View paramView) {
		if (this.activity.isOutUrl) {
			this.activity.finishWithResult(-1);
		} else {
			this.activity.finish();
		}
	}
}
