package com.zenretro.wuliaozhuan.pulltorefresh;

import android.view.View;

/**
 * 刷新监听
 */
public interface j<T extends View> {
	/**
	 * 下拉刷新
	 */
	void a(PullToRefreshBase<T> refreshView);

	/**
	 * 上拉加载更多
	 */
	void b(PullToRefreshBase<T> refreshView);
}
