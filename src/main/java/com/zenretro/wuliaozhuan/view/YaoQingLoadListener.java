/*
 * Opens the first entry of the list cached under the activity's parentCacheName through
 * openUserDetail. When CacheUtils.load returns null, it creates a ParentInviteTask instead.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.cache.CacheUtils;

import java.util.ArrayList;
import java.util.HashMap;

class YaoQingLoadListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingLoadListener(YaoQingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
    	ArrayList<HashMap<String, Object>> parentCache = CacheUtils.load(this.activity.parentCacheName);

        if (parentCache == null) {
            new ParentInviteTask(this.activity);
        } else {
            // A non-null cache must hold at least one entry, or get(0) throws.
            this.activity.openUserDetail(parentCache.get(0));
        }
    }
}
