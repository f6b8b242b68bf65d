/*
 * Sends the WeChat profile and token to the server through ApiClient.wechatLogin as soon as it is
 * constructed, then reads the JSON reply in onResult. A reply with a "code" key is a server
 * message shown as a popup. Any other non-empty object is the user's data, which is cached before
 * the activity finishes with RESULT_OK.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.Activity;

import com.baidu.mobstat.StatService;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.app.AppConfig;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

import java.util.HashMap;

class WechatLoginTask extends AsyncRequestTask {
	final WechatLoginActivity activity;

	public WechatLoginTask(WechatLoginActivity activity, final String nickname, final String headimgurl,
			final String openid, final String token) {
		this.activity = activity;
		start(this.activity.activityContext, ApiClient.wechatLogin(this.activity.activityContext, nickname, headimgurl, openid, token));
		setShowProgress(false);
	}

	@Override
	protected void onResult(String[] result) {
		// A null result is recorded as the "logintimeout" event.
		if (result != null)
			try {
				HashMap<String, Object> map = JsonUtils.toMap(JsonUtils.parse(result[0]));
				// An empty object shows nothing; only the dialog is dismissed.
				if (map.size() > 0) {
					if (map.containsKey("code")) {
						StatService.onEvent(this.activity.activityContext, "loginalert", "服务器提示信息");
						this.activity.showPopup(String.valueOf(map.get("msg")));
					} else {
						this.activity.saveCachedData(map);
						StatService.onEvent(this.activity.activityContext, "loginok", "登录注册成功");
						this.activity.showPopup("登陆成功，开始赚钱吧~");
						AppConfig.loginShowing = false;
						this.activity.finishWithResult(Activity.RESULT_OK);
					}
				}

			} catch (Exception e) {
				// Failures from parsing or from any later step, including saveCachedData, end
				// here.
				StatService.onEvent(this.activity.activityContext, "loginerror", "服务器获取数据错误");
				this.activity.showPopup("登陆失败，请重试");
			}
		else {
			StatService.onEvent(this.activity.activityContext, "logintimeout", "登录注册超时");
			this.activity.showPopup("登陆超时，请重试");
		}
		// Runs on every path, and in the success case it runs after finishWithResult.
		this.activity.dismissLoginDialog();
	}
}
