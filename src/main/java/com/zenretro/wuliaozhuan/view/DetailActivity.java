/*
 * Shows a detail screen filled from the cached user map and connects each row to a listener class
 * that receives this activity. All reads and bindings sit in one try block, so the first failure
 * stops the remaining listeners from being bound and shows a popup instead.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Bundle;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;

public class DetailActivity extends BaseActivity {
	
	protected void setupLayout() {
		setContentView(R.layout.detail);
	}
	protected void initData(Bundle savedInstanceState) {
		try {
			((TextView) findViewById(R.id.detailone)).setText(getCachedData().containsKey("") ? String.valueOf(getCachedData().get("")) : "");
			// The stored value is parsed as a double, multiplied by 100 and truncated, e.g. 0.256
			// becomes 25. If the entry is missing, parseDouble gets an empty string and throws,
			// which jumps to the catch.
			int percentValue = (int) (Double.parseDouble(getCachedData().containsKey("") ? String.valueOf(getCachedData().get("")) : "") * 100);// 转为百分比
			((TextView) findViewById(R.id.detailtwo)).setText(String.valueOf(percentValue));
			((TextView) findViewById(R.id.detailthree)).setText(getCachedData().containsKey("") ? String.valueOf(getCachedData().get("")) : "");
			((TextView) findViewById(R.id.detailfour)).setText(getCachedData().containsKey("") ? String.valueOf(getCachedData().get("")) : "");
			((TextView) findViewById(R.id.detailfive)).setText(getCachedData().containsKey("") ? String.valueOf(getCachedData().get("")) : "");
			((TextView) findViewById(R.id.detailsix)).setText(getCachedData().containsKey("") ? String.valueOf(getCachedData().get("")) : "");
			((TextView) findViewById(R.id.detailseven)).setText(getCachedData().containsKey("") ? String.valueOf(getCachedData().get("")) : "");
			// Listeners are bound only after all the text has been set, so any earlier exception
			// leaves these rows without listeners.
			findViewById(R.id.detailback).setOnClickListener(new DetailBackListener(this));
			findViewById(R.id.detail_listfencheng).setOnClickListener(new DetailListFenchengClickListener(this));
			findViewById(R.id.detail_listfahongbao).setOnClickListener(new DetailFaHongBaoListener(this));
			findViewById(R.id.detail_listqianghongbao).setOnClickListener(new DetailQiangHongBaoListener(this));
			findViewById(R.id.detail_listsign).setOnClickListener(new DetailSignListener(this));
			findViewById(R.id.detail_listrecord).setOnClickListener(new OpenDetailListListener(this));
			findViewById(R.id.withdraw_open).setOnClickListener(new WithdrawOpenListener(this));
			findViewById(R.id.other_open).setOnClickListener(new OtherOpenListener(this));
		} catch (Exception e) {
			// Any exception, such as a failed parse or a missing view, ends here.
			showPopup("");
		}
	}
}
