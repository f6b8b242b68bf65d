/*
 * Copy button of DoShareActivity. It looks up the copy entry in shareInfos and, when there is
 * none, copies the cached user's uid to the clipboard. When there is an entry, one of its fields
 * decides between showing a popup message and copying content followed by url.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.utils.ImageLoader;

import java.util.HashMap;

/**
 * 复制分享内容，无分享配置时复制用户ID
 */
class ShareCopyClickListener implements View.OnClickListener {
	final DoShareActivity activity;

	ShareCopyClickListener(DoShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, Object> shareInfo = activity.shareInfos.get("copy");
		if (shareInfo == null) {
			ImageLoader.copyToClipboard(activity.activityContext, activity.createPopupView(),
					String.valueOf(activity.getCachedData().get("uid")));
		} else if (!shareInfo.get("").equals("")) {
			activity.showPopup(String.valueOf(shareInfo.get("")));
		} else {
			// Content and url are joined with no separator, and String.valueOf turns a missing
			// content into the text null.
			ImageLoader.copyToClipboard(activity.activityContext, activity.createPopupView(),
					String.valueOf(shareInfo.get("content")) + shareInfo.get("url"));
		}
	}
}
