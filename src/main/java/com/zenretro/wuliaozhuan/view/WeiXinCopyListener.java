/*
 * Copy button on WeiXinActivity that puts the app_name string on the clipboard through
 * ImageLoader.copyToClipboard, passing it a fresh popup view from the activity.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.ImageLoader;

/**
 * 复制公众号名称
 */
class WeiXinCopyListener implements View.OnClickListener {
	final WeiXinActivity activity;

	WeiXinCopyListener(WeiXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageLoader.copyToClipboard(activity.activityContext, activity.createPopupView(),
				activity.getString(R.string.app_name));
	}
}
