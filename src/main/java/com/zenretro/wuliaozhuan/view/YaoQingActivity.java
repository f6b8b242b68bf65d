/*
 * Invitation screen. It shows the user's reward total and per-level invite counts from
 * getCachedData(), offers share buttons and a business-card dialog that holds a QR code of the
 * share link, and switches between two list tabs. initData creates a CacheMapTask and then reads
 * the cached map for uid, jiangli and yaoqing_count; showBusinessCard also reads er_share_url.
 * openUserDetail copies one user's map into extras for FUserActivity. An exception during setup or
 * navigation shows a busy-network popup.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;
import com.zenretro.wuliaozhuan.utils.ImageLoader;

import java.util.HashMap;

public class YaoQingActivity extends BaseActivity {
	String parentCacheName = "parent_cache";

	/**
	 * Each field falls back to "" when its key is absent. yaoqing_count_1 is forwarded under the
	 * same key, and isLxsj is always "1".
	 */
	void openUserDetail(HashMap<String, Object> res) {
		try {
			String figureurl_qq = res.containsKey("figureurl_qq") ? String
					.valueOf(res.get("figureurl_qq")) : "";
			String username = res.containsKey("username") ? String.valueOf(res
					.get("username")) : "";
			String weixin = res.containsKey("weixin") ? String.valueOf(res
					.get("weixin")) : "";
			String qq = res.containsKey("qq") ? String.valueOf(res.get("qq"))
					: "";
			String leiji_jifenbao = res.containsKey("leiji_jifenbao") ? String
					.valueOf(res.get("leiji_jifenbao")) : "";
			String yaoqing_count = res.containsKey("yaoqing_count_1") ? String
					.valueOf(res.get("yaoqing_count_1")) : "";
			String renwu_jifenbao = res.containsKey("renwu_jifenbao") ? String
					.valueOf(res.get("renwu_jifenbao")) : "";
			Intent myIntent = new Intent(this.activityContext,
					FUserActivity.class);
			myIntent.putExtra("isLxsj", "1");
			myIntent.putExtra("figureurl", figureurl_qq);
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

	

	final void showBusinessCard() {
		try {
			// The default link is the base address, plus ?id=<uid> when the cache holds uid. For
			// example, uid 42 gives the base address followed by ?id=42.
			String shareUrl = "http://www.share-site.example/"
					+ (getCachedData().containsKey("uid") ? ("?id=" + getCachedData()
							.get("uid")) : "");
			// er_share_url replaces the default only when it is neither "" nor the string "null".
			if (getCachedData().containsKey("er_share_url")) {
				if (!getCachedData().get("er_share_url").equals("")
						&& !getCachedData().get("er_share_url").equals("null")) {
					shareUrl = String.valueOf(getCachedData().get(
							"er_share_url"));
				}
			}
			AlertDialog imgDialog = new AlertDialog.Builder(this).create();
			imgDialog.show();
			// A touch outside does not close the card. The OK button or BACK does.
			imgDialog.setCanceledOnTouchOutside(false);
			Window imgWindow = imgDialog.getWindow();
			imgWindow.setContentView(R.layout.business_card);
			ImageView qrCode = (ImageView) imgWindow.findViewById(R.id.qr_code);
			// The QR bitmap encodes whichever shareUrl won above.
			qrCode.setImageBitmap(ImageLoader.createQrCode(this, shareUrl));
			TextView okButton = (TextView) imgWindow.findViewById(R.id.ok_button);
			okButton.setOnClickListener(new DialogDismissListener(this,
					imgDialog));
		} catch (Exception e) {
		}
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.wuliaoyaoqing);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		try {
			new CacheMapTask(this);
			// This builds the same default link as showBusinessCard, without the er_share_url
			// override. It is fixed at setup and handed to the WeChat share listener.
			String shareUrl = "http://www.share-site.example/"
					+ (getCachedData().containsKey("uid") ? ("?id=" + getCachedData()
							.get("uid")) : "");
			
			focusView(R.id.focus_view);
			findViewById(R.id.close_button).setOnClickListener(
					new YaoQingBackListener(this));
			findViewById(R.id.tab_one).setOnClickListener(
					new YaoQingTab1Listener(this));
			findViewById(R.id.setting_button).setOnClickListener(
					new YaoQingSettingListener(this));
			findViewById(R.id.tab_two).setOnClickListener(
					new YaoQingTab2Listener(this));
			findViewById(R.id.yaoqing_share_button).setOnClickListener(
					new YaoQingDoShareListener(this));
			findViewById(R.id.share_top_button).setOnClickListener(
					new YaoQingDoShareAltListener(this));
			findViewById(R.id.wx_them_share_button).setOnClickListener(
					new YaoQingGongShareListener(this, shareUrl));
			findViewById(R.id.from_them_my_top_button).setOnClickListener(
					new YaoQingBusinessCardListener(this));
			findViewById(R.id.qr_code).setOnClickListener(new YaoQingQrCodeListener(this));
			findViewById(R.id.tixian_button).setOnClickListener(
					new YaoQingRewardListener(this));
			findViewById(R.id.load_more_button).setOnClickListener(
					new YaoQingLoadListener(this));
			findViewById(R.id.big_level_div1).setOnClickListener(
					new YaoQingLevel1Listener(this));
			findViewById(R.id.big_level_div2).setOnClickListener(
					new YaoQingLevel2Listener(this));
			findViewById(R.id.big_level_div3).setOnClickListener(
					new YaoQingLevel3Listener(this));
			findViewById(R.id.big_level_div4).setOnClickListener(
					new YaoQingLevel4Listener(this));
			findViewById(R.id.big_level_div5).setOnClickListener(
					new YaoQingLevel5Listener(this));
			// Stores "0" under yq_show each time the screen opens.
			ConfigsDBHelper.getInstance(this.activityContext).saveConfig(
					"yq_show", "0");
			Intent intent = getIntent();
			// A selTab of "2" opens the second tab. A missing extra or any other value opens the
			// first.
			String selTab = intent.hasExtra("selTab") ? intent
					.getStringExtra("selTab") : "1";
			// Whichever tab is selected gets the text_btn_bg label colour, and the other gets
			// dark_gray_font.
			if (selTab.equals("2")) {
				hideAndShowIds(new int[] { R.id.list_container2,
						R.id.load_more_button2 }, new int[] {
						R.id.list_container1, R.id.load_more_button1 });
				((TextView) findViewById(R.id.tab_one_text))
						.setTextColor(getResources().getColor(
								R.color.dark_gray_font));
				((TextView) findViewById(R.id.tab_two_text))
						.setTextColor(getResources().getColor(
								R.color.text_btn_bg));
			} else {
				hideAndShowIds(new int[] { R.id.list_container1,
						R.id.load_more_button1 }, new int[] {
						R.id.list_container2, R.id.load_more_button2 });
				((TextView) findViewById(R.id.tab_one_text))
						.setTextColor(getResources().getColor(
								R.color.text_btn_bg));
				((TextView) findViewById(R.id.tab_two_text))
						.setTextColor(getResources().getColor(
								R.color.dark_gray_font));
			}
			((TextView) findViewById(R.id.showYaoQingMy))
					.setText(getCachedData().containsKey("jiangli") ? String.valueOf(getCachedData()
							.get("jiangli")) : "0.00");
			// 各级邀请人数，以|分隔
			String[] yaoCount = (getCachedData().containsKey("yaoqing_count") ? String.valueOf(getCachedData().get(
					"yaoqing_count")) : "0").split("\\|");
			// yaoqing_count is split on "|", and only exactly six parts fill the five level
			// labels, from indexes 1 to 5. Index 0 is not shown. For example, "9|3|2|1|0|0" shows
			// 3, 2, 1, 0, 0. The "0" default yields one part, and split drops trailing empty
			// fields, so "9|3|2|1|0|" yields five parts. In both cases the labels keep their
			// layout text.
			if (yaoCount.length == 6) {
				((TextView) findViewById(R.id.showYaoQing1)).setText(yaoCount[1]);
				((TextView) findViewById(R.id.showYaoQing2)).setText(yaoCount[2]);
				((TextView) findViewById(R.id.showYaoQing3)).setText(yaoCount[3]);
				((TextView) findViewById(R.id.showYaoQing4)).setText(yaoCount[4]);
				((TextView) findViewById(R.id.showYaoQing5)).setText(yaoCount[5]);
			}
		} catch (Exception e) {
			this.showPopup("网络繁忙，请稍候重试");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的是BACK键
			// BACK sets RESULT_OK for the caller before the default key handling runs.
			this.finishWithResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}
}
