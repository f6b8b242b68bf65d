/*
 * Starts a share from DoShareActivity, using the share info the activity holds under the "wechat"
 * key.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.utils.ShareHelper;

import java.util.HashMap;

class DoShareClickListener implements View.OnClickListener {
    final DoShareActivity activity;

    DoShareClickListener(DoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        HashMap<String, Object> shareInfo = activity.shareInfos.get("wechat");
        // With no entry for that key, the activity's shareTo is called with the target name
        // instead.
        if (shareInfo == null) {
            activity.shareTo("Wechat");
        } else if (!shareInfo.get("").equals("")) {
            activity.showPopup(String.valueOf(shareInfo.get("")));
        } else {
            // The image is saved before showShare runs; the entry's url, title and content then
            // fill in the share.
            ShareHelper.saveShareImage(activity.activityContext, String.valueOf(shareInfo.get("img")));
            ShareHelper.showShare(activity.activityContext, "Wechat", String.valueOf(shareInfo.get("url")), String.valueOf(shareInfo.get("title")), String.valueOf(shareInfo.get("content")));
        }

    }
}
