/*
 * Screen that shows a red-packet summary: a list of entries marked claimed or unclaimed, tab
 * buttons, an end button that runs a script through WallUtils, and a help text. initData(Bundle)
 * opens a progress dialog, wires the views and list adapter, and then calls initData(). That call
 * posts a handler message, and every handler message closes the dialog. The list is drawn from the
 * shared items list, and message 1 refreshes it.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.PopupHelper;
import com.zenretro.wuliaozhuan.wall.WallUtils;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({ "SimpleDateFormat", "HandlerLeak", "InflateParams" })
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class HongBaoResultActivity extends BaseActivity {

	public ListView listView;

	View emptyView;

	ProgressDialog progressHud;

	int page = 1;
	int pageSize = 10;
	boolean hasMore = true;

	// Each row map needs "nickname", "time" and "amount" as Strings and "type" as an Integer.
	// getView casts them, so a missing or mistyped value throws while the row is drawn.
	public ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		// Reuses the recycled row and its ViewHolder, set as the tag when first inflated, so
		// findViewById runs once per row view, not once per bind.
		public View getView(final int position, View v, ViewGroup parent) {
			ViewHolder holder = null;
			if (v == null) {
				holder = new ViewHolder();
				v = getLayoutInflater().inflate(
						R.layout.item_activity_redpackage, null);
				holder.nameView = (TextView) v.findViewById(R.id.nickname);
				holder.timeView = (TextView) v.findViewById(R.id.time);
				holder.amountView = (TextView) v.findViewById(R.id.amount);
				holder.typeView = (TextView) v.findViewById(R.id.type);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			HashMap<String, Object> map = items.get(position);
			holder.nameView.setText((String) map.get("nickname"));
			holder.timeView.setText((String) map.get("time"));

			// Type 0 shows "未领取" and type 1 shows "已领取", both with a plus-signed amount. Any other
			// type leaves the amount and status text of the reused row.
			switch (((Integer) map.get("type")).intValue()) {
			case 0:
				holder.amountView.setText("+"
						+ ((String) map.get("amount")).toString());
				holder.typeView.setCompoundDrawables(null, null, null, null);
				holder.typeView.setText("未领取");
				break;
			case 1:
				holder.amountView.setText("+"
						+ ((String) map.get("amount")).toString());
				holder.typeView.setCompoundDrawables(null, null, null, null);
				holder.typeView.setText("已领取");
				break;
			}
			return v;
		}
	};

	// Closes the progress dialog on every message. Message 1 also redraws the list from items, and
	// message 2 does nothing more.
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissProgressHud();

			switch (msg.what) {
			case 1: {
				adapter.notifyDataSetChanged();
			}
				break;
			case 2:
				break;
			}
		}
	};

	// Caches the four text views of one row so rebinding skips the view lookups.
	class ViewHolder {
		TextView nameView, timeView, amountView, typeView;
	}

	/**
	 * 标题栏返回：与返回键相同，结果-1
	 */
	final void initTitleBar(int backId) {
		// Uses RESULT_OK, which is the same result onKeyDown sets for the back key.
		findViewById(backId).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				finishWithResult(RESULT_OK);
			}
		});
	}

	/**
	 * 按钮初始状态：第一个选中，第二个未选中
	 */
	final void initButtons(int selectedId, int normalId) {
		findViewById(selectedId).setSelected(true);
		findViewById(normalId).setSelected(false);
	}

	/**
	 * 关闭加载提示
	 */
	final void dismissProgressHud() {
		// Needs progressHud to be set already, which initData(Bundle) does before anything else.
		progressHud.dismiss();
	}

	// Marks the sent tab as selected and the received tab as not, then posts message 2 so the
	// handler closes the progress dialog.
	final void initData() {
		initButtons(R.id.hb_button_sent, R.id.hb_button_received);
		findViewById(R.id.btn_end).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				WallUtils.doScript(WallUtils.okContext, null, "isapp_onhbfinish()");
			}
		});
		
		// Sent as message 2 so only the dialog is closed, with no list refresh.
		handler.sendEmptyMessage(2);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_hongbao_result);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Created before the try block, so the initData() call after it can always dismiss it,
		// even if setup throws.
		progressHud = ProgressDialog.show(this, null, null);
		try {
			initTitleBar(R.id.hb_back);

			// created but never started
			new Thread() {
				public void run() {
				}
			};

			findViewById(R.id.hb_user_area).setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
				}
			});
			
			findViewById(R.id.hb_tab_summary).setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					PopupHelper.showMessage(HongBaoResultActivity.this, "汇总");
				}
			});
			
			findViewById(R.id.hb_tab3).setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					PopupHelper.showMessage(HongBaoResultActivity.this, "Tab3");
				}
			});

			findViewById(R.id.hb_tab_records).setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
				}
			});
			
			listView = (ListView) findViewById(R.id.list);
			listView.setFadingEdgeLength(0);
			listView.setVerticalScrollBarEnabled(false);
			listView.setAdapter(adapter);
			listView.setDivider(null);
			listView.setSelector(R.color.transparent);
			listView.setCacheColorHint(Color.TRANSPARENT);

			// Build.VERSION.SDK is a string, so it is parsed to an int before the comparison with
			// the Gingerbread constant.
			if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.GINGERBREAD) {
				listView.setOverScrollMode(ListView.OVER_SCROLL_ALWAYS);
			}

			loadImage((ImageView) findViewById(R.id.hb_user_icon));
			
			((TextView) findViewById(R.id.userName)).setText(String.format(getString(R.string.text_hello), "我"));
			
			((TextView) findViewById(R.id.hbdesc)).setText(Html.fromHtml("<b>红包说明：</b><br/>" +
					"1.每个人只能拆一次红包<br/>" +
					"2.发红包给好友拆，您将获得和好友等值的红包奖励<br/>" +
					"3.好友领取您发的红包，将成为您的下线，5级内好友您都将永久享受10%任务分成！"));
			
			// created but never started
			new Thread() {
				public void run() {
				}
			};
			
		} catch (Exception ex) {}
		// Runs after the try block, so the dialog is still closed when setup failed partway.
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets the result before the default back handling finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}
}
