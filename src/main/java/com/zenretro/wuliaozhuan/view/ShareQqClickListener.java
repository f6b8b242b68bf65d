/*
 * QQ-friend button of DoShareActivity. With no qq entry in shareInfos it falls back to
 * activity.shareTo with QQ. With an entry it either shows the entry's message as a popup or saves
 * the entry's img and opens ShareHelper.showShare with its url, title and content.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.utils.ShareHelper;

import java.util.HashMap;

/**
 * 分享到QQ好友
 */
class ShareQqClickListener implements View.OnClickListener {
	final DoShareActivity activity;

	ShareQqClickListener(DoShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, Object> shareInfo = activity.shareInfos.get("qq");
		if (shareInfo == null) {
			activity.shareTo("QQ");
		} else if (!shareInfo.get("").equals("")) {
			activity.showPopup(String.valueOf(shareInfo.get("")));
		} else {
			// The image is saved before showShare is called; missing fields become the string null
			// through String.valueOf.
			ShareHelper.saveShareImage(activity.activityContext, String.valueOf(shareInfo.get("img")));
			ShareHelper.showShare(activity.activityContext, "QQ", String.valueOf(shareInfo.get("url")), String.valueOf(shareInfo.get("title")), String.valueOf(shareInfo.get("content")));
		}
	}
}
