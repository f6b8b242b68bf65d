/*
 * Shows one type of paged detail list on top of ListViewBaseActivity. setupLayout reads the "act"
 * extra (set by openActivityWithExtra) and a "hasTop" flag, then sets the container, the row
 * layout and a cache key for that type. fetchPage asks ApiClient for each page, and bindItem fills
 * a row from dataList. loadData and onLoadFailed switch between the loading and retry views and
 * send message 1 or 2 to DetailListHandler.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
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
public class DetailListActivity extends ListViewBaseActivity {
	private String actType = "";
	// Only the presence of the "hasTop" extra counts, not its value.
	boolean hasTop = false;
	Handler handler = new DetailListHandler(this);
	
	@Override
	protected void setupLayout() {
		setContentView(R.layout.detaillistview);
		setContainerId(R.id.detaillist);
		setItemLayoutId(R.layout.detailitem);
		// Keeps the empty default when no "act" extra was passed.
		actType = getIntent().hasExtra("act") ? getIntent().getStringExtra("act") : actType;
		hasTop = getIntent().hasExtra("hasTop") ? true : false;
		// Each list type gets its own cache key, e.g. act "fencheng" gives "detail_fencheng".
		setCacheKey("detail_" + actType);// 数据类型对应的缓存ID
	}

	@Override
	public void bindItem(final int position, View view, ViewHolder holder) {
		try {
			// loadImage reads the avatar from the cached user map, not from this row, so every row
			// shows the same image.
			loadImage(holder.findImageView(R.id.detail_item_img));// 加载
			((TextView) view.findViewById(R.id.detail_item_username)).setText(""); // 加载
			TextView timeView = (TextView) view.findViewById(R.id.detail_item_timer);
			String addTime = dataList.get(position).containsKey("add_time") ? String.valueOf(dataList.get(position).get("add_time")) : "";
			if (!addTime.equals("")) {
				// add_time is treated as seconds and scaled to milliseconds, e.g. "1500000000"
				// becomes 1500000000000. A value outside the int range makes parseInt throw, which
				// jumps to the catch.
				long lcc_time = Long.valueOf(Integer.parseInt(addTime) * 1000L);
				Date date = new Date(lcc_time);
				SimpleDateFormat sdf = new SimpleDateFormat("");
				timeView.setText(sdf.format(date));
			}
			TextView remarkView = (TextView) view.findViewById(R.id.detail_item_lcc);
			// Without a remark key the view is left as it was; the text "null", which
			// String.valueOf gives for a null entry, is shown as empty.
			if (dataList.get(position).containsKey("remark")) {
				String remark = String.valueOf(dataList.get(position).get("remark"));
				if (!remark.equals("") && !remark.equals("null")) {
					remarkView.setText(Html.fromHtml(remark));
				} else {
					remarkView.setText("");
				}
			}
			TextView message = (TextView) view.findViewById(R.id.detail_item_message);
			message.setText(Html.fromHtml(dataList.get(position).containsKey("note") ? String.valueOf(dataList.get(position).get("note")) : ""));
		} catch (Exception e) {
			// A row that fails to bind switches the whole screen to the retry view.
			onLoadFailed();
			showPopup("");
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		if(hasTop){
			TextView top = (TextView) findViewById(R.id.top);
			// The header is filled only for the "fa_hongbao" and "fencheng" types; for any other
			// type it keeps its layout text.
			if(actType.equals("fa_hongbao")){
				top.setText(Html.fromHtml("发红包:<font color=\"red\">" + (getCachedData().containsKey("") ? String.valueOf(getCachedData().get("")):"0") + "</font>个，奖励:<font color=\"red\">" + (getCachedData().containsKey("") ? String.valueOf(getCachedData().get("")):"0") + "</font>元"));
			}
			if(actType.equals("fencheng")){
				// Splits on a literal pipe, escaped because split takes a regex, and shows only
				// the first part, e.g. "12|30" gives "12"; the "0" default gives ["0"].
				String[] users = (getCachedData().containsKey("") ? String.valueOf(getCachedData().get("")):"0").split("\\|");
				top.setText(Html.fromHtml("5级内好友:<font color=\"red\">" + users[0] + "</font>个，累计分成收入:<font color=\"red\">" + (getCachedData().containsKey("") ? String.valueOf(getCachedData().get("")):"0") + "</font>元"));
			}
		}
		findViewById(R.id.detailback).setOnClickListener(new CloseDetailListListener(this));//关闭
	}
	
	@Override
	public void onItemClicked(AdapterView<?> adapterView, View view, int index,long id) {}
	
	@Override
	public void loadData(boolean hasData) {
		if(hasData){
			// Message 1 is sent when the page had data; otherwise the loading view is shown, the
			// retry view is hidden, and message 2 is sent.
			handler.sendEmptyMessage(1);
		}else{
			hideAndShowIds(R.id.ll_loading, R.id.ll_retry);
			handler.sendEmptyMessage(2);
		}
	}
	
	@Override
	public Map<String, String> fetchPage(int curPageIndex, int pageSize) {
		return ApiClient.getDetailList(activityContext, actType, curPageIndex, pageSize);
	}
	
	@Override
	public void onLoadFailed() {
		// Shows the retry view and binds the repeat button to a listener that refreshes the list.
		hideAndShowIds(R.id.ll_retry, R.id.ll_loading);
		findViewById(R.id.repeat).setOnClickListener(new RefreshDetailListListener(this));
		handler.sendEmptyMessage(2);
	}
}
