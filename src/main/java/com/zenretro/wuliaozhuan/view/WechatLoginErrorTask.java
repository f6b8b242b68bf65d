package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.DeviceUtils;

import java.util.Map;

class WechatLoginErrorTask extends AsyncRequestTask {
	final WechatLoginActivity activity;

	public WechatLoginErrorTask(WechatLoginActivity paramWechatLoginActivity,
			final String paramString) {
		this.activity = paramWechatLoginActivity;
		try {
			Map<String, String> localObject = ApiClient
					.getCommonParams(this.activity.activityContext);
			localObject.put("act", "login_error");
			localObject.put("error_msg", paramString);
			localObject.put("phoneinfo",
					DeviceUtils.getPhoneInfo(this.activity.activityContext));

			start(this.activity.activityContext, localObject);
			setShowProgress(false);
		} catch (Exception localException) {

		}
	}

}
