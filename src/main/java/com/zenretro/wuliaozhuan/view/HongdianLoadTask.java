/*
 * Fetches the "hongdian" flags without a progress indicator and uses them to show or hide parts of
 * MainActivity. A flag counts as set when its value prints as "1". The loop derives three results,
 * and the row_extra decision also reads the jdb_show and wx_show configs from ConfigsDBHelper. Any
 * exception during parsing or view updates ends in the busy popup.
 */
package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

import java.util.HashMap;
import java.util.Set;

/**
 * 异步获取hongdian接口数据，控制页面元素显示
 */
class HongdianLoadTask extends AsyncRequestTask {
	final MainActivity activity;
	/**
	 * When true, the red packet dialog is skipped after the flags are applied.
	 */
	private boolean silent = false;

	public HongdianLoadTask(MainActivity activity, boolean silent){
		super();
		this.activity = activity;
		this.silent = silent;
		this.start( this.activity.activityContext, ApiClient.buildParams(this.activity.activityContext, "hongdian"));
		this.setShowProgress(false);
	}

	@Override
	protected void onResult(String[] result) {
		try {
			if(result != null){
				HashMap<String, Object> hongdian = JsonUtils.toMap(JsonUtils.parse(result[0]));
				Set<String> keys = hongdian.keySet();
				boolean showExtra = false;
				boolean showGG = false;
				for(String key : keys){
					if(!key.equals("gg_show") && String.valueOf(hongdian.get(key)).equals("1")){
						showExtra = true;
					}
					if(key.equals("gg_show") && String.valueOf(hongdian.get(key)).equals("1")){
						showGG = true;
					}
					// Any "1" flag other than fahongbao_show sets hasRedPacketActivity. Nothing
					// here sets it back to false.
					if(!key.equals("fahongbao_show") && String.valueOf(hongdian.get(key)).equals("1")){
						this.activity.hasRedPacketActivity = true;
					}
				}
				String jdb_show = ConfigsDBHelper.getInstance(this.activity.activityContext).getConfig("jdb_show");
				boolean jdbShowIsZero = jdb_show.equals("0") ? true : false;
				// row_extra is shown only when no flag except gg_show is "1" and both configs are
				// "0". For example, {"gg_show":"1"} with both configs "0" shows it.
				if(showExtra == false && ConfigsDBHelper.getInstance(this.activity.activityContext).getConfig("wx_show").equals("0") && jdbShowIsZero){
					this.activity.showIds(new int[]{R.id.row_extra});
				} else {
					this.activity.hideIds(new int[]{R.id.row_extra});
				}
				// 判断是否显示公告
				if(showGG){
					this.activity.hideIds(new int[]{R.id.main_score_select_area});
				} else {
					this.activity.showIds(new int[]{R.id.main_score_select_area});
				}
				if(!silent){
					this.activity.showRedPacketDialog();
				}
			}
		} catch (Exception e) {
			this.activity.showPopup("网络繁忙，请稍候重试");
		}
	}
}
