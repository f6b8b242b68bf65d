/*
 * Runs the WeChat sign-in screen through the ShareSDK Platform API. authorize registers this
 * activity as the listener and asks for the user profile with showUser. A completed profile goes
 * to WechatLoginTask as nickname, avatar URL, openid and access token. Cancel and error results
 * are posted through UIHandler as messages 1 and 2; handleMessage turns them into a popup and
 * closes the loading dialog. The shared AppConfig.loginShowing flag keeps a single instance on
 * screen.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.baidu.mobstat.StatService;
import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.app.AppConfig;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class WechatLoginActivity extends BaseActivity implements Handler.Callback,
		PlatformActionListener {

	/**
	 * Null until showLoginDialog first runs, which is why dismissLoginDialog checks for null.
	 */
	private AlertDialog loginDialog;

	void authorize(Platform plat) {
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		// The answer comes back in onComplete, onCancel or onError with action ACTION_USER_INFOR.
		plat.showUser(null);
	}

	private void handleUserInfo(Platform plat, HashMap<String, Object> res) {
		try {
			// String.valueOf turns an absent key into the text "null" instead of throwing. The
			// catch therefore mainly covers getDb, getToken and the task constructor.
			String nickname = String.valueOf(res.get("nickname"));
			String figureurl = String.valueOf(res.get("headimgurl"));
			String openid = String.valueOf(res.get("openid"));
			String accessToken = plat.getDb().getToken();
			StatService.onEvent(activityContext, "sendservice", "开始注册登录");
			// The instance is not kept. Creating it is the whole call.
			new WechatLoginTask(this, nickname, figureurl, openid, accessToken);
		} catch (Exception e) {
			StatService.onEvent(activityContext, "getusererror", "微信获取用户数据错误");
			this.showPopup("获取用户信息失败，请重试");
			dismissLoginDialog();
		}
	}

	final void dismissLoginDialog() {
		if (loginDialog != null)
			loginDialog.dismiss();
	}

	final void showLoginDialog() {
		// Each call builds a new dialog and overwrites the field, so only the most recent one can
		// be dismissed.
		loginDialog = new AlertDialog.Builder(this).create();
		loginDialog.show();
		// The custom layout is set on the window after show(), once the dialog has built its
		// window content.
		loginDialog.getWindow().setContentView(R.layout.loading);
		loginDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.login);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// AppConfig.loginShowing keeps only one login screen open: a second instance finishes
		// itself. The flag is cleared when BACK or the close button is pressed, or when the login
		// succeeds.
		if (AppConfig.loginShowing) {
			// finish() does not return early, so the listeners below are still attached on the
			// closing instance.
			finish();
		} else {
			AppConfig.loginShowing = true;
		}
		StatService.onEvent(activityContext, "showlogin", "显示登录界面");
		findViewById(R.id.login_button).setOnClickListener(
				new WechatLoginClickListener(this));
		findViewById(R.id.login_close_button).setOnClickListener(
				new WechatCloseListener(this));
		findViewById(R.id.qqhelp_button).setOnClickListener(
				new WechatHelpListener(this));
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Code 1 comes from onCancel and code 2 from onError. Any other code is ignored.
		switch (msg.what) {
		case 1:
			showPopup("您已取消授权，登陆失败");
			dismissLoginDialog();
			break;
		case 2:
			showPopup("授权失败，请重试");
			dismissLoginDialog();
			break;
		}
		// Returning false reports the message as not consumed by this callback.
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		StatService.onEvent(activityContext, "cancel", "取消授权");
		// Every cancel is counted, but the user is only told about a cancelled profile request.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(1, this);
		}
	}



	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		StatService.onEvent(activityContext, "complete", "授权成功");
		if (action == Platform.ACTION_USER_INFOR) {
			handleUserInfo(platform, res);
			// Once the profile has been read, a still-valid authorization is removed so that the
			// stored account is not reused.
			if(platform.isValid())
				platform.removeAccount();
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// The error text goes to WechatLoginErrorTask for every action, before the action check
		// below.
		new WechatLoginErrorTask(this, t.toString());
		StatService.onEvent(activityContext, "error", "授权错误");
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(2, this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的是BACK键
			StatService.onEvent(activityContext, "closelogin", "关闭登录界面");
			AppConfig.loginShowing = false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
