/*
 * Reports a login failure without waiting for a reply: the constructor builds the common API
 * parameters, adds act=login_error, the error text and phone info, and starts the request with
 * progress off. onResult is not overridden here, so the reply is not read.
 */
package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.DeviceUtils;

import java.util.Map;

class WechatLoginErrorTask extends AsyncRequestTask {
	final WechatLoginActivity activity;

	public WechatLoginErrorTask(WechatLoginActivity activity,
			final String errorMsg) {
		this.activity = activity;
		// Any exception while building or starting the request is swallowed, so the constructor
		// never throws.
		try {
			Map<String, String> params = ApiClient
					.getCommonParams(this.activity.activityContext);
			params.put("act", "login_error");
			params.put("error_msg", errorMsg);
			params.put("phoneinfo",
					DeviceUtils.getPhoneInfo(this.activity.activityContext));

			start(this.activity.activityContext, params);
			setShowProgress(false);
		} catch (Exception e) {

		}
	}

}
