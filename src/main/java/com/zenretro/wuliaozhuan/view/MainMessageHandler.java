/*
 * Applies the cached user data to MainActivity's views when message 1 arrives; UserInfoLoadTask
 * sends that message after saving the data. Other message codes only reach the base handler. Any
 * exception, such as a non-numeric jifenbao, stops the update part-way and shows the busy popup.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.OfferWallManager;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Handler处理传递数据
 */
class MainMessageHandler extends Handler {
	final MainActivity activity;
	
	MainMessageHandler(MainActivity activity){
		super();
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
			case 1:
				// 更新UI数据
				try {
					// Clearing this lets the guarded click listeners navigate instead of calling
					// openWechatLogin.
					this.activity.needLogin = false;
					OfferWallManager.getInstance(this.activity.activityContext).initYoumiAndDianle();
					HashMap<String, Object> data = this.activity.getCachedData();
					String jifenbao = data.containsKey("jifenbao") ? String.valueOf(data.get("jifenbao")) : "0.00";
					((TextView) activity.findViewById(R.id.textViewTopBar)).setText(jifenbao);
					// The jifen figure is jifenbao times 100, truncated toward zero: "12.345"
					// gives 1234.5 and then 1234.
					int jifen = (int) new BigDecimal(jifenbao).multiply(new BigDecimal("100")).doubleValue();
					((TextView) activity.findViewById(R.id.textViewTopBarJifen)).setText(String.format("=%s积分", jifen));
					String block_remark = data.containsKey("block_remark") ? String.valueOf(data.get("block_remark")) : "";
					// String.valueOf turns a null value into "null", so that text is treated as
					// empty too.
					if(block_remark == null || block_remark.equals("") || block_remark.equals("null")){
						this.activity.hideIds(new int[]{R.id.block_remark_container});
					} else {
						((TextView) activity.findViewById(R.id.block_remark)).setText(block_remark);
						this.activity.showIds(new int[]{R.id.block_remark_container});
					}
					ImageView imageView = (ImageView) this.activity.findViewById(R.id.imageViewSetting);
					this.activity.loadImage(imageView, true);
					// Only the part before the first "|" is shown, so "5|3" gives 5. An empty
					// value splits into one empty string, which is shown as 0.
					String[] tempYaoqingCount = (data.containsKey("yaoqing_count") ? String.valueOf(data.get("yaoqing_count")) : "0").split("\\|");
					if(tempYaoqingCount.length > 0){
						((TextView) activity.findViewById(R.id.main_yaoqing_count)).setText(String.format("共邀请%s人", tempYaoqingCount[0].isEmpty() ? "0" : tempYaoqingCount[0]));
					}
					((TextView) activity.findViewById(R.id.main_jifenbao_count)).setText(String.format("总收入%s元", data.containsKey("jifenbao_count") ? String.valueOf(data.get("jifenbao_count")) : "0.00"));
				} catch (Exception e) {
					this.activity.showPopup("网络繁忙，请稍候重试");
				}
				break;
		}
		// Runs for every message, including code 1.
		super.handleMessage(msg);
	}
}
