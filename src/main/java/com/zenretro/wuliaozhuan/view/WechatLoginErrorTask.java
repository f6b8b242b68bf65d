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
					.getBaseParams(this.activity.activityContext);
			localObject.put("act", "login_error");
			localObject.put("error_msg", paramString);
			localObject.put("phoneinfo",
					DeviceUtils.getPhoneInfo(this.activity.activityContext));

			request(this.activity.activityContext, localObject);
			setLoading(false);
		} catch (Exception localException) {

		}
	}

}
