/*
 * Adapter whose row count comes from ListViewBaseActivity.dataList and whose rows are filled by
 * the activity's bindItem, so the adapter itself only handles view recycling. getItem and
 * getItemId return null and 0 for every position, so row data has to be read from dataList.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenretro.wuliaozhuan.cache.ViewHolder;

// 列表适配器
class ListViewBaseAdapter extends BaseAdapter {

    final ListViewBaseActivity activity;

    ListViewBaseAdapter(final ListViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated from itemLayoutId and get a ViewHolder in their tag. Recycled rows
        // reuse that tag, so every view that reaches bindItem carries a holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.activityContext).inflate(activity.itemLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Null entries in dataList are not bound, so a recycled row shown for one keeps its
        // previous content.
        if (activity.dataList.size() != 0) {
            if (activity.dataList.get(position) != null) {
                activity.bindItem(position, convertView, holder);
            }
        }
        return convertView;
    }
}
