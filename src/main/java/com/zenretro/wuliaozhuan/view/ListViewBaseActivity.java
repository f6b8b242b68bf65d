/*
 * Base class for screens that show a paged list inside a pull-to-refresh view. Subclasses set the
 * container, item layout, cache key and page size; onCreate then builds the list and starts a
 * first refresh. The adapter, refresh listener and item-click listener are all built with this
 * activity. The abstract methods are the hooks a subclass fills: binding a row, handling a click,
 * fetching one page, and reacting to loaded or failed data.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.ViewHolder;
import com.zenretro.wuliaozhuan.pulltorefresh.PullToRefreshListView;
import com.zenretro.wuliaozhuan.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public abstract class ListViewBaseActivity extends BaseActivity {

    private int containerId;

    PullToRefreshListView refreshView;

    public ListView listView;

    public ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();

    private View topView;

    String cacheKey;

    /**
     * Rows requested per page; a subclass can change it with setPageSize, as NoticeActivity does
     * with 15.
     */
    int pageSize = 10;

    int pageIndex = 1;

    int itemLayoutId;

    boolean isRefresh = true;

    private boolean pullLoadEnabled = true;

    BaseAdapter adapter = new ListViewBaseAdapter(this);

    public abstract void bindItem(int position, View layout, ViewHolder holder);

    public abstract void onItemClicked(AdapterView<?> adapterView, View view,
            int position, long id);

    public abstract void loadData(boolean hasData);

    public abstract Map<String, String> fetchPage(int pageIndex, int pageSize);

    public abstract void onLoadFailed();

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * true starts a pull refresh directly. false goes through reloadData, which also updates the
     * last-updated label and scrolls back to the first row.
     */
    public void startRefreshing(boolean isExpired) {
        if (isExpired) {
            refreshView.doPullRefreshing(true, 0L);
        } else {
            reloadData();
        }
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void reloadData() {
        updateLastRefreshTime();
        refreshView.doPullRefreshing(true, 0L);
        listView.setSelection(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupListView reads containerId, topView and pullLoadEnabled at this point, so they must
        // be set before it runs. Changing them later does not affect the list that is already
        // built.
        setupListView();
        reloadData();
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    final void updateLastRefreshTime() {
        String label = TimeUtils.formatTime(System.currentTimeMillis());
        refreshView.setLastUpdatedLabel(label);
    }

    private void setupListView() {
        refreshView = new PullToRefreshListView(this);
        refreshView.setPullLoadEnabled(pullLoadEnabled);
        refreshView.setScrollLoadEnabled(false);
        refreshView.setOnRefreshListener(new ListViewBaseRefreshListener(this));
        listView = refreshView.getRefreshableView();
        listView.setFadingEdgeLength(0);
        listView.setVerticalScrollBarEnabled(false);
        if (topView != null) {
            // The header is added before setAdapter, which older platform versions require.
            // Passing isSelectable false means the header does not react to clicks.
            listView.addHeaderView(topView, null, false);
        }

        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setSelector(R.color.transparent);
        listView.setCacheColorHint(Color.TRANSPARENT);

        // Build.VERSION.SDK is a string, so it is parsed before the comparison with GINGERBREAD
        // (API 9), the level where setOverScrollMode exists.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        }

        listView.setOnItemClickListener(new ListItemClickListener(this));
        // The container must be a RelativeLayout or the cast throws. The refresh view fills it in
        // both directions.
        RelativeLayout layout = (RelativeLayout) findViewById(containerId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        layout.addView(refreshView, params);
    }
}
