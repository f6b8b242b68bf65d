/*
 * Forwards each list row click to ListViewBaseActivity.onItemClicked with the same parent, view,
 * position and id, so the row handling lives in the activity.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * ListView点击事件监听
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final ListViewBaseActivity activity;
	ListItemClickListener(ListViewBaseActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onItemClicked(parent, view, position, id);
	}
}
