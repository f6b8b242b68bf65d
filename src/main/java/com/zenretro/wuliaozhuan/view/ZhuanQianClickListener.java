/*
 * Click handler that makes DuiHuanActivity open ZhuanQianActivity through its openActivity helper.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class ZhuanQianClickListener implements View.OnClickListener {
	final DuiHuanActivity activity;

	ZhuanQianClickListener(DuiHuanActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(ZhuanQianActivity.class);
	}
}
