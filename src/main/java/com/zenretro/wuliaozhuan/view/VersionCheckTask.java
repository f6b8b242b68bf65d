/*
 * Asks the "version" API at start-up and picks the next step: an update dialog when the server's
 * version code is newer, otherwise a user data load when cached data exists, otherwise
 * openWechatLogin. The help text in field 4 is applied in every case. A failed request opens the
 * login only when nothing is cached.
 */
package com.zenretro.wuliaozhuan.view;

import android.text.Html;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.VersionUtils;

/**
 * 启动时获取版本
 */
class VersionCheckTask extends AsyncRequestTask {
	final MainActivity activity;

	public VersionCheckTask(MainActivity activity){
		super();
		this.activity = activity;
		this.start(
				this.activity.activityContext,
				ApiClient.buildParams(
					this.activity.activityContext, "version"
				)
		);
		this.setShowProgress(false);
	}

	@Override
	protected void onResult(String[] result) {
		if(result != null){
			try {
				// result[0] is "|"-separated and needs at least 9 fields, empty ones included. Fewer
				// fields, or a non-numeric field 1, throws and shows the popup.
				String[] versionInfo = result[0].split("\\|", -1);
				// needPopup is cleared before any field is read, so it stays cleared even when
				// parsing then fails.
				this.activity.needPopup = false;
				int appVersion = VersionUtils.getVersionCode(this.activity.activityContext);
				// For example, a field 1 of "12" against an installed version code of 10 shows the
				// dialog, and in that case no user data load starts.
				if(Integer.parseInt(versionInfo[1]) > appVersion){
					UpdateActivity.showUpdateDialog(
							this.activity.activityContext,
							versionInfo[3],
							versionInfo[6],
							versionInfo[7],
							versionInfo[5],
							versionInfo[8]
					);
				} else if(this.activity.getCachedData().size() > 0) {
					// 无新版本，且缓存有数据，则开启获取用户数据任务
					new UserInfoLoadTask(this.activity);
				} else {
					this.activity.openWechatLogin();
				}
				// 有提示文字则更新显示，无则什么都不做
				if(!versionInfo[4].equals("")){
					((TextView) this.activity.findViewById(R.id.help_yaoqing)).setText(Html.fromHtml(versionInfo[4]));
					this.activity.hideIds(new int[]{R.id.yaoqing_bottom_place});
		        }

			} catch (Exception e) {
				this.activity.showPopup("网络繁忙，请稍候重试");
			}
		} else {
			// 请求失败且无缓存数据时处理
			if(this.activity.getCachedData().size() == 0){
				this.activity.openWechatLogin();
			}
		}
	}
}
