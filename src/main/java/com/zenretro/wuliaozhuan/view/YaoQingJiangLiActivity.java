/*
 * Paged list of the user's invitation rewards, built on ListViewBaseActivity. Every row shows the
 * user's own avatar and the label "我", together with the entry's time and HTML note. fetchPage
 * asks ApiClient for the "jiangli" list. Load outcomes go to RewardStateHandler as message 1
 * (rows) or 2 (no rows or failure). A "detail" extra relabels check_more and reveals the detail
 * tab.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.cache.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class YaoQingJiangLiActivity extends ListViewBaseActivity {
	String level = "1";
	Handler handler = new RewardStateHandler(this);

	@Override
	protected void setupLayout() {
		setContentView(R.layout.reward_list);
		setContainerId(R.id.list_container);
		setItemLayoutId(R.layout.reward_list_item);
		setCacheKey("yaoqing_jiangli");
	}

	@Override
	public void bindItem(int position, View listItemView, ViewHolder holder) {
		try {
			
			// Every row loads the same avatar through loadImage rather than a per-row URL.
			loadImage(holder.findImageView(R.id.user_head));			
			((TextView) listItemView.findViewById(R.id.user_name)).setText("我");

			TextView tTime = (TextView) listItemView.findViewById(R.id.tTime);
			String addTime;
			if (dataList.get(position).containsKey("add_time")) {
				addTime = String.valueOf(dataList.get(position).get("add_time"));
			} else {
				addTime = "";
			}
			if (!addTime.equals("")) {
				// Seconds are widened to milliseconds in long. For example, 1500000000 becomes
				// 1500000000000.
				Date date = new Date(Integer.parseInt(addTime) * 1000L);
				SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
				tTime.setText(sdf.format(date));
			}
			((TextView) listItemView.findViewById(R.id.tDesc))
					.setText(Html.fromHtml(dataList.get(position).containsKey(
							"note") ? String.valueOf(dataList.get(position)
							.get("note")) : ""));
		} catch (Exception e) {
			// A bind error replaces the list with the error view and sends message 2.
			onLoadFailed();
			this.showPopup("网络繁忙，请稍候重试");
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		level = intent.hasExtra("level") ? intent.getStringExtra("level")
				: level;
		// Only the presence of "detail" matters, not its value.
		if (intent.hasExtra("detail")) {
			((TextView) findViewById(R.id.check_more)).setText("明细");
			this.showIds(new int[] {R.id.detail_tab});
		}
		findViewById(R.id.tab_one).setOnClickListener(new OpenDetailListener(this));
		findViewById(R.id.close_button).setOnClickListener(
				new CloseRewardListener(this));
	}

	// Taps on reward rows do nothing.
	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void loadData(boolean hasData) {
		if (hasData) {
			handler.sendEmptyMessage(1);
		} else {
			// A load without rows shows the list instead of the error view.
			hideAndShowIds(R.id.list_content, R.id.network_index_error);
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public Map<String, String> fetchPage(int page, int pageSize) {
		// The list name is always "jiangli". Only the page number and size vary between calls.
		return ApiClient.fetchJiangLiList(this.activityContext, "jiangli",
				page, pageSize);
	}

	@Override
	public void onLoadFailed() {
		// Shows the error view, hides the list and attaches a new RefreshRewardListener to retry.
		this.hideAndShowIds(R.id.network_index_error, R.id.list_content);

		findViewById(R.id.retry_button).setOnClickListener(
				new RefreshRewardListener(this));
		handler.sendEmptyMessage(2);
	}

}
