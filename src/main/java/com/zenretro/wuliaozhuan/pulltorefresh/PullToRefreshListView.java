/*
 * ListView version of the pull container. It judges top and bottom from the first and last visible
 * rows, and with scroll loading on it asks for the next page whenever scrolling stops at the
 * bottom.
 */
package com.zenretro.wuliaozhuan.pulltorefresh;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 可下拉刷新的ListView；开启滚动加载时滚到最后一项即加载下一页
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	public PullToRefreshListView(Context context) {
		super(context);
		getRefreshableView().setOnScrollListener(this);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView listView = getRefreshableView();
		// The list counts as at the top only when row 0 is visible with its top edge not cut off.
		// An empty list also counts as at the top.
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView listView = getRefreshableView();
		int count = listView.getChildCount();
		// The list counts as at the bottom only when the last adapter row is visible and its
		// bottom edge fits inside the list's height.
		return listView.getLastVisiblePosition() == listView.getCount() - 1
				&& (count == 0 || listView.getChildAt(count - 1).getBottom() <= listView.getHeight());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollLoadEnabled && scrollState == SCROLL_STATE_IDLE && isReadyForPullUp()) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
