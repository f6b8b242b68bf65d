package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.zenretro.wuliaozhuan.cache.CacheUtils;

import java.util.ArrayList;
import java.util.HashMap;

class YaoQingLoadListener implements View.OnClickListener {
    final YaoQingActivity activity;

    YaoQingLoadListener(YaoQingActivity YaoQingActivity) {
        this.activity = YaoQingActivity;
    }

    public void onClick(View view) {
    	ArrayList<HashMap<String, Object>> localArrayList = CacheUtils.load(this.activity.parentCacheName);

        if (localArrayList == null) {
            new ParentInviteTask(this.activity);
        } else {
            HashMap<String, Object> localHashMap = localArrayList.get(0);

            this.activity.openUserDetail(localHashMap);
        }
    }
}
