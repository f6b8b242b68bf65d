/*
 * Requests the "user" API without a progress indicator. A null result is ignored silently and an
 * empty map changes nothing. A reply with "code" shows its "msg"; any other reply is saved and
 * announced to uiHandler.
 */
package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

import java.util.HashMap;

/**
 * 异步加载用户数据
 */
class UserInfoLoadTask extends AsyncRequestTask {
	final MainActivity activity;

	public UserInfoLoadTask(MainActivity activity){
		super();
		this.activity = activity;
		this.start(
				this.activity.activityContext,
				ApiClient.buildParams(
					this.activity.activityContext, "user"
				)
		);
		this.setShowProgress(false);
	}

	@Override
	protected void onResult(String[] result) {
		if(result != null){
			try {
				HashMap<String, Object> user = JsonUtils.toMap(
					JsonUtils.parse(result[0])
				);
				if(user.size() > 0){
					if(user.containsKey("code")){
						// 返回错误码时提示消息
						this.activity.showPopup(String.valueOf(user.get("msg")));
					} else {
						// 保存数据，并发送消息处理更新UI
						this.activity.saveCachedData(user);
						// The save must come first, because MainMessageHandler reads the data back
						// through getCachedData.
						this.activity.uiHandler.sendEmptyMessage(1);
					}
				}
			} catch (Exception e) {
				this.activity.showPopup("网络繁忙，请稍候重试");
			}
		}
	}
}
