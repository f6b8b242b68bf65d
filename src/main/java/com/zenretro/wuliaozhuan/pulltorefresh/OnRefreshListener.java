package com.zenretro.wuliaozhuan.pulltorefresh;

import android.view.View;

/**
 * 刷新监听
 */
public interface OnRefreshListener<T extends View> {
	/**
	 * 下拉刷新
	 */
	void onPullDownToRefresh(PullToRefreshBase<T> refreshView);

	/**
	 * 上拉加载更多
	 */
	void onPullUpToRefresh(PullToRefreshBase<T> refreshView);
}
