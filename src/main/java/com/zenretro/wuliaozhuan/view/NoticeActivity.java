/*
 * Paged notice list built on ListViewBaseActivity. setupLayout sets the container, row layout,
 * cache key "notice_list" and a page size of 15. fetchPage pulls each page from
 * ApiClient.getNoticeList, and loadData and onLoadFailed switch between the content and error
 * layouts and post message 1 or 2 to handler. bindItem fills each row from dataList. Tapping a row
 * opens its detail_url in WebDetailActivity, and any return from there forces a fresh pull
 * refresh.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.cache.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@SuppressLint({"HandlerLeak", "SimpleDateFormat", "NewApi"})
public class NoticeActivity extends ListViewBaseActivity {

    // Gets message 1 when a load brought data, and message 2 when it brought none or failed.
    Handler handler = new NoticeHandler(this);

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_notice);
        setContainerId(R.id.listviewContainer);
        setItemLayoutId(R.layout.item_notice);
        setCacheKey("notice_list");
        setPageSize(15);
    }

    @Override
    public void bindItem(int position, View layout, ViewHolder holder) {
        try {
            TextView titleTxt = (TextView) layout.findViewById(R.id.titleTxt);

            String noticeTitle = this.dataList.get(position).containsKey("gonggao_title") ? String
                    .valueOf(this.dataList.get(position).get("gonggao_title"))
                    : "";
            // Titles longer than 12 characters keep their first 11 plus "...". A 15-character
            // title becomes 14 characters, while one of exactly 12 stays whole.
            noticeTitle = noticeTitle.length() > 12 ? noticeTitle.substring(0, 11)
                    + "..." : noticeTitle;
            titleTxt.setText(noticeTitle);
            TextView timeTxt = (TextView) layout.findViewById(R.id.gonggaoTimeTxt);
            String dateTime = this.dataList.get(position)
                    .containsKey("add_time") ? String.valueOf(this.dataList.get(
                    position).get("add_time")) : "";
            if (!dateTime.equals("")) {
                // add_time is in seconds. Multiplying by the long 1000L makes the product a long,
                // so it cannot overflow int. A non-numeric value throws into the catch below.
                Date lastUpDate = new Date(
                        Integer.parseInt(dateTime) * 1000L);
                SimpleDateFormat format = new SimpleDateFormat("M月d日");
                timeTxt.setText(format.format(lastUpDate));
            }
            String isRead = this.dataList.get(position).containsKey("is_read") ? String
                    .valueOf(this.dataList.get(position).get("is_read"))
                    : "0";
            // The unread marker needs is_read equal to "0" (the default when the key is absent)
            // and non-empty cached user data; otherwise it is hidden.
            if (isRead.equals("0") && getCachedData().size() > 0) {
                layout.findViewById(R.id.hotdetailTag).setVisibility(
                        View.VISIBLE);
            } else {
                layout.findViewById(R.id.hotdetailTag).setVisibility(
                        View.GONE);
            }

            // The last row hides its divider line. The else branch restores it because ListView
            // reuses row views for other positions.
            if (position == this.dataList.size() - 1) {
                layout.findViewById(R.id.gonggaoLIneLayout).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.gonggaoLIneLayout).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A binding error is handled like a failed load: error layout, retry listener and
            // message 2.
            onLoadFailed();
            showPopup("网络繁忙，请稍候重试");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.backBtn).setOnClickListener(
                new NoticeBackListener(this));
    }

    @Override
    public void onItemClicked(AdapterView<?> adapterView, View view,
                              int position, long id) {
        try {
            Log.e("error", this.dataList + "");
            String detailUrl = this.dataList.get(position).containsKey(
                    "detail_url") ? String.valueOf(this.dataList.get(
                    position).get("detail_url")) : "";
            // A missing detail_url becomes "", which shows a popup instead of opening the page.
            if (!detailUrl.isEmpty()) {
                Intent intent = new Intent(this, WebDetailActivity.class);
                intent.putExtra("url", detailUrl);
                intent.putExtra("act", "gonggao");
                startActivityForResult(intent, 1);
            } else {
                showPopup("您查看的公告不存在");
            }
        } catch (Exception e) {
            showPopup("网络繁忙，请稍候重试");
        }
    }

    @Override
    public void loadData(boolean hasData) {
        if (hasData) {
            handler.sendEmptyMessage(1);
        } else {
            // Uses the same two layouts as onLoadFailed, passed in the opposite order.
            hideAndShowIds(R.id.networkFailedRelativeLayout,
                    R.id.networkTimeoutLayout);
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public Map<String, String> fetchPage(int pageIndex, int pageSize) {
        return ApiClient.getNoticeList(activityContext, pageIndex, pageSize);
    }

    @Override
    public void onLoadFailed() {
        hideAndShowIds(R.id.networkTimeoutLayout,
                R.id.networkFailedRelativeLayout);
        findViewById(R.id.refreshBtn).setOnClickListener(
                new NoticeRefreshListener(this));
        handler.sendEmptyMessage(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Calls startRefreshing(true), so the last-updated label is not updated and the list is
        // not scrolled back to the top.
        startRefreshing(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back reports RESULT_OK to the caller before the default handling.
            case KeyEvent.KEYCODE_BACK:
                finishWithResult(RESULT_OK);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
