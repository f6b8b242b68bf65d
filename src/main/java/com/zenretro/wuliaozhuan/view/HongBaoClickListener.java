/*
 * Opens HongBaoActivity with request code 2 and the url given at construction as the "url" extra,
 * with no needLogin or is_hongbao check.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class HongBaoClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final String url;
	HongBaoClickListener(MainActivity activity, String url){
		this.activity = activity;
		this.url = url;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity.activityContext, HongBaoActivity.class);
		intent.putExtra("url", this.url);
		this.activity.startActivityForResult(intent, 2);
	}
}
