/*
 * Loads one page of rows for a ListViewBaseActivity and merges it into the activity's shared
 * dataList, pageIndex and refresh view state. Each string in the result is one row's JSON. A
 * refresh replaces the list and, if the request fails, falls back to the list saved under
 * cacheKey. A plain load appends and then scrolls.
 */
package com.zenretro.wuliaozhuan.view;


import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.cache.CacheUtils;
import com.zenretro.wuliaozhuan.utils.ImageLoader;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 载入ListView每页数据
 */
class ListPageLoadTask extends AsyncRequestTask {
	final ListViewBaseActivity activity;

	/**
	 * While isRefresh is set, a load restarts at page 1 and replaces the list; otherwise it fetches
	 * pageIndex and appends.
	 */
	public ListPageLoadTask(ListViewBaseActivity activity){
		super();
		this.activity = activity;

		if(this.activity.isRefresh){
			this.activity.pageIndex = 1;
		}
		this.start(
			this.activity.activityContext,
			this.activity.fetchPage(this.activity.pageIndex, this.activity.pageSize)
		);
		this.setShowProgress(true);
	}

	@Override
	protected void onResult(String[] result) {
		// 解析返回JSON字串，组装并更新ListView数据
		try {
			if(this.activity.isRefresh){
				this.activity.refreshView.finishRefresh();
			}
			// More data is assumed only when a full page came back: with pageSize 10, 10 rows give
			// true and 7 rows give false.
			boolean canMoreData = (result != null && result.length >= this.activity.pageSize) ? true : false;
			if(this.activity.pageIndex > 1 && result != null && result.length > 0){
				this.activity.refreshView.setLoadMoreEnabled(true);
			}
			if(this.activity.isRefresh){
				this.activity.dataList.clear();
			}
			if(result != null){
				for(String json : result){
					this.activity.dataList.add(
						JsonUtils.toMap(
							JsonUtils.parse(json)
						)
					);
				}
				// pageIndex advances after every non-null result, even an empty one. The whole
				// list is saved, not just the new page.
				this.activity.pageIndex++;
				CacheUtils.save(this.activity.cacheKey, this.activity.dataList);
			}
			this.activity.adapter.notifyDataSetChanged();
			this.activity.refreshView.setLoadMoreState(canMoreData, result == null);
			this.activity.updateLastRefreshTime();

			// 刷新时根据返回结果或缓存更新列表
			if(this.activity.isRefresh){
				if(result == null){
					ArrayList<HashMap<String, Object>> cachedList = CacheUtils.load(this.activity.cacheKey);
					if(cachedList != null){
						this.activity.dataList = cachedList;
						int tempPageCount = this.activity.dataList.size() / this.activity.pageSize;
						int extraPage = this.activity.dataList.size() % this.activity.pageSize == 0 ? 0 : 1;
						// The next page follows the cached rows: 25 rows at pageSize 10 give 2 + 1
						// + 1 = 4, and 20 rows give 2 + 0 + 1 = 3.
						this.activity.pageIndex = tempPageCount + extraPage + 1;
						this.activity.loadData((this.activity.dataList.size() > 0) ? true : false);
					} else {
						this.activity.onLoadFailed();
					}
				} else {
					this.activity.loadData((result.length > 0) ? true : false);
				}
			} else {
				// The 50 dp distance is converted to pixels for the device before being passed,
				// with 0, to smoothScrollBy.
				this.activity.refreshView.getRefreshableView().smoothScrollBy(
						ImageLoader.dipToPx(
							this.activity.activityContext, 50
						),
						0
				);
			}
		} catch (Exception e) {
			// Any parse or view error calls onLoadFailed as well as showing the popup.
			this.activity.onLoadFailed();
			this.activity.showPopup("网络繁忙，请稍候重试");
		}
	}
}
