/*
 * Click handler that forwards every click to the activity's goBack, whatever view was clicked.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 兑换页返回
 */
class DuiHuanBackClickListener implements View.OnClickListener {
	final DuiHuanActivity activity;

	DuiHuanBackClickListener(DuiHuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
