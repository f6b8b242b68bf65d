/*
 * Pull-to-refresh callbacks for ListViewBaseActivity. Both directions start a new ListPageLoadTask
 * and differ only in the isRefresh flag: true for a pull-down, false for a pull-up.
 */
package com.zenretro.wuliaozhuan.view;

import android.widget.ListView;

import com.zenretro.wuliaozhuan.pulltorefresh.PullToRefreshBase;
import com.zenretro.wuliaozhuan.pulltorefresh.OnRefreshListener;

class ListViewBaseRefreshListener implements OnRefreshListener<ListView> {
    final ListViewBaseActivity activity;

    ListViewBaseRefreshListener(final ListViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The flag is written before the task is created, so it is already set when the load
        // starts.
        activity.isRefresh = true;
        // 重载listData
        new ListPageLoadTask(activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isRefresh = false;
        // 重载listData
        new ListPageLoadTask(activity);
    }
}
