/*
 * Paged list of the friends invited at one level, built on ListViewBaseActivity. setupLayout names
 * the container, row layout and cache key. fetchPage asks ApiClient for a page at the current
 * level. bindItem fills each row with avatar, name, time and HTML note. The level comes from the
 * "level" extra and also selects a per-level cache key. Load outcomes reach DetailStateHandler as
 * message 1 (rows) or 2 (no rows or failure). Tapping a row opens FUserActivity with that friend's
 * fields.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.cache.ViewHolder;
import com.zenretro.wuliaozhuan.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class YaoQingDetailActivity extends ListViewBaseActivity {
	// "1" unless the intent supplies a level. It is sent to the API and appended to the cache key.
	String level = "1";
	Handler handler = new DetailStateHandler(this);
	
	@Override
	protected void setupLayout() {
		setContentView(R.layout.detail_list);
		setContainerId(R.id.list_container);
		setItemLayoutId(R.layout.list_item);
		setCacheKey("yaoqing_detail");
	}

	@Override
	public void bindItem(int position, View listItemView, ViewHolder holder) {
		try {
			String figureurl;
			// A missing or empty ifigureurl_qq shows the shared defaultBitmap. Otherwise
			// ImageLoader loads the URL into user_head, with default_user passed as the drawable.
			if (dataList.get(position).containsKey("ifigureurl_qq")) {
				figureurl = String.valueOf(dataList.get(position).get(
						"ifigureurl_qq"));
			} else {
				figureurl = "";
			}
			if (figureurl.equals("")) {
				((ImageView) listItemView.findViewById(R.id.user_head))
						.setImageBitmap(defaultBitmap);
			} else {
				ImageLoader.displayImage(activityContext, imageCache, listView, figureurl,
						listItemView, R.id.user_head, R.drawable.default_user);
			}
			// Names longer than five characters are cut to four characters plus "...". For
			// example, "abcdefg" shows "abcd...", while "abcde" is shown whole.
			String username;
			if (dataList.get(position).containsKey("iusername")) {
				username = String.valueOf(dataList.get(position).get(
						"iusername"));
			} else {
				username = "";
			}
			((TextView) listItemView.findViewById(R.id.user_name)).setText(username.length() > 5 ? (username.substring(0, 4) + "..."): username);

			TextView tTime = (TextView) listItemView.findViewById(R.id.tTime);
			String addTime;
			if (dataList.get(position).containsKey("add_time")) {
				addTime = String.valueOf(dataList.get(position)
						.get("add_time"));
			} else {
				addTime = "";
			}
			// An empty add_time leaves tTime unchanged.
			if (!addTime.equals("")) {
				// add_time is in seconds. The multiplication is done in long, so 1500000000
				// becomes 1500000000000 ms without int overflow. Non-numeric text throws and falls
				// into the catch.
				Date date = new Date(Integer.parseInt(addTime) * 1000L);
				// Month, day, hour and minute in the default time zone, with no year.
				SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
				tTime.setText(sdf.format(date));
			}
			((TextView) listItemView.findViewById(R.id.tDesc))
			.setText(Html.fromHtml(dataList.get(position).containsKey(
							"note") ? String.valueOf(dataList.get(position)
							.get("note")) : ""));
		} catch (Exception e) {
			// A single row that fails to bind switches the whole screen to the error view and
			// sends message 2.
			onLoadFailed();
			this.showPopup("网络繁忙，请稍候重试");
		}
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		level = intent.hasExtra("level") ? intent.getStringExtra("level")
				: level;
		// 各级好友列表各有自己的缓存
		setCacheKey("yaoqing_detail_" + level);
		findViewById(R.id.tab_two).setOnClickListener(new OpenRewardListener(this));
		findViewById(R.id.close_button).setOnClickListener(
				new CloseDetailListener(this));
	}
	
	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The fields match YaoQingActivity.openUserDetail, but avatar and name come from
			// ifigureurl_qq and iusername, and no isLxsj extra is added.
			Intent myIntent = new Intent(this.activityContext, FUserActivity.class);
			String figureurl = dataList.get(position).containsKey(
					"ifigureurl_qq") ? String.valueOf(dataList.get(position)
					.get("ifigureurl_qq")) : "";
			String username = dataList.get(position).containsKey(
					"iusername") ? String.valueOf(dataList.get(position)
					.get("iusername")) : "";
			String weixin = dataList.get(position).containsKey(
					"weixin") ? String.valueOf(dataList.get(position)
					.get("weixin")) : "";
			String qq = dataList.get(position).containsKey(
					"qq") ? String.valueOf(dataList.get(position)
					.get("qq")) : "";
			String leiji_jifenbao = dataList.get(position).containsKey(
					"leiji_jifenbao") ? String.valueOf(dataList.get(position)
					.get("leiji_jifenbao")) : "";
			String yaoqing_count = dataList.get(position).containsKey(
					"yaoqing_count_1") ? String.valueOf(dataList.get(position)
					.get("yaoqing_count_1")) : "";
			String renwu_jifenbao = dataList.get(position).containsKey(
					"renwu_jifenbao") ? String.valueOf(dataList.get(position)
					.get("renwu_jifenbao")) : "";
			myIntent.putExtra("figureurl", figureurl);
			myIntent.putExtra("username", username);
			myIntent.putExtra("weixin", weixin);
			myIntent.putExtra("qq", qq);
			myIntent.putExtra("renwu_jifenbao", renwu_jifenbao);
			myIntent.putExtra("leiji_jifenbao", leiji_jifenbao);
			myIntent.putExtra("yaoqing_count_1", yaoqing_count);
			startActivity(myIntent);
		} catch (Exception e) {
			this.showPopup("网络繁忙，请稍候重试");
		}
	}
	
	@Override
	public void loadData(boolean hasData) {
		// A load with rows sends 1. A load without rows shows the list instead of the error view
		// and sends 2.
		if (hasData) {
			handler.sendEmptyMessage(1);
		} else {
			hideAndShowIds(R.id.list_content, R.id.network_index_error);
			handler.sendEmptyMessage(2);
		}
	}
	
	@Override
	public Map<String, String> fetchPage(int page, int pageSize) {
		// Each call passes the current level along with the page number and size.
		return ApiClient.fetchYaoQingList(this.activityContext, this.level, page, pageSize);
	}
	
	@Override
	public void onLoadFailed() {
		// Shows network_index_error and hides the list. The retry button is given a fresh
		// RefreshDetailListener on every failure.
		this.hideAndShowIds(R.id.network_index_error, R.id.list_content);

		findViewById(R.id.retry_button).setOnClickListener(
				new RefreshDetailListener(this));
		handler.sendEmptyMessage(2);
	}


}
