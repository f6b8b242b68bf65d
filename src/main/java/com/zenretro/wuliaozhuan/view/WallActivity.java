/*
 * List of offer walls sent by the server. ListViewBaseActivity loads pages through fetchPage,
 * caches them under the wall_list key and calls bindItem to show each row's name. loadData and
 * onLoadFailed both report to WallHandler, with message 1 when data exists and 2 otherwise, so an
 * empty list and a failed load end the same way. Tapping a row opens the wall through
 * OfferWallManager and reports it with WallDataTask.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.cache.ViewHolder;
import com.zenretro.wuliaozhuan.utils.OfferWallManager;

import java.util.Map;

/**
 * 积分墙列表：服务器下发OfferWallManager认识的积分墙（platform、name），点击打开并上报
 */
@SuppressLint("HandlerLeak")
public class WallActivity extends ListViewBaseActivity {

	Handler handler = new WallHandler(this);

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_wall);
		setContainerId(R.id.listviewContainer);
		setItemLayoutId(R.layout.item_wall);
		// The same wall_list name is used as the cache key here and as the API action in
		// fetchPage.
		setCacheKey("wall_list");
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		findViewById(R.id.backBtn).setOnClickListener(new WallBackListener(this));
		findViewById(R.id.refreshBtn).setOnClickListener(new WallRefreshListener(this));
		findViewById(R.id.zqjcBtn).setOnClickListener(new WallWebListener(this));
	}

	@Override
	public void bindItem(int position, View layout, ViewHolder holder) {
		((TextView) layout.findViewById(R.id.wall_name)).setText(String.valueOf(this.dataList.get(position).get("name")));
	}

	@Override
	public void onItemClicked(AdapterView<?> adapterView, View view, int position, long id) {
		// A row without a platform yields the text null, which is still passed to showWall and
		// reported.
		String platform = String.valueOf(this.dataList.get(position).get("platform"));
		OfferWallManager walls = OfferWallManager.getInstance(this);
		// The wall is shown first, and then getUserId is read from the same manager for the
		// report.
		walls.showWall(platform);
		// 上报打开的积分墙及其用户标识
		new WallDataTask(this, platform, walls.getUserId());
	}

	@Override
	public void loadData(boolean hasData) {
		// Sends 1 for a non-empty result and 2 for none; onLoadFailed sends the same 2.
		handler.sendEmptyMessage(hasData ? 1 : 2);
	}

	@Override
	public Map<String, String> fetchPage(int pageIndex, int pageSize) {
		return ApiClient.buildPageParams(activityContext, "wall_list", pageIndex, pageSize);
	}

	@Override
	public void onLoadFailed() {
		handler.sendEmptyMessage(2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Unlike SettingActivity, the key is not consumed here: super.onKeyDown still runs
			// after the result is set.
			finishWithResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}
}
