/*
 * Starts MainActivity with no cached user, clicks a button that needs login, and builds
 * WechatLoginActivity from the intent main started for result. openLogin keeps main and that
 * request in fields, so a test can rebuild the login screen from the same intent and hand its
 * result back to main. The tests cover success through the login dialog, a server rejection fed in
 * through onComplete, and leaving by close or back with AppConfig.loginShowing reset.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.app.AppConfig;
import com.zenretro.wuliaozhuan.cache.UserCache;

/**
 * 没有用户时从主界面微信登录
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {

	/**
	 * Set by openLogin; only valid after it has run in the current test.
	 */
	private MainActivity main;
	private IntentForResult request;

	/** 点主界面上受保护的按钮，打开登录界面 */
	private WechatLoginActivity openLogin(int button) {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(button).performClick();
		request = shadowOf(main).getNextStartedActivityForResult();
		// Request code 0 is also what main later receives the login result under.
		assertEquals(0, request.requestCode);
		return Robolectric.buildActivity(WechatLoginActivity.class, request.intent).setup().get();
	}

	@Test
	public void loginFromMainSavesUserAndMainShowsItWithPromptDialog() throws Exception {
		WechatLoginActivity login = openLogin(R.id.leijiJifenbao);
		// The login dialog is up while the request runs and gone once the screen finishes with
		// RESULT_OK.
		login.findViewById(R.id.login_button).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		until(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("登陆成功，开始赚钱吧~", popup());

		assertEquals("测试用户", UserCache.getUser(main).get("username"));
		// 登录成功后再需要登录时，新的登录界面不会自己关掉
		assertFalse(Robolectric.buildActivity(WechatLoginActivity.class, request.intent).setup().get().isFinishing());

		// Main only refreshes after the login result is delivered, and idle lets that refresh land
		// before the texts are read; the new user's totals are all zero.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
		idle();
		assertEquals("0.00", text(main, R.id.textViewTopBar));
		assertEquals("=0积分", text(main, R.id.textViewTopBarJifen));
		assertEquals("共邀请0人", text(main, R.id.main_yaoqing_count));
		assertEquals("总收入0.00元", text(main, R.id.main_jifenbao_count));
		// is_hongbao 为 "0"：提示对话框，新用户没有邀请人
		AlertDialog prompt = main.promptDialog;
		assertTrue(prompt.isShowing());
		until(() -> "无聊赚的邀请红包已关闭".equals(text(prompt, R.id.username)));
		// 有了用户，受保护的按钮直接打开页面
		main.findViewById(R.id.leijiJifenbao).performClick();
		// With a cached user, the same protected button opens DetailActivity directly instead of
		// the login screen.
		assertEquals(DetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void serverErrorShowsItsMsgAndLeavesTheScreenOpen() throws Exception {
		WechatLoginActivity login = openLogin(R.id.webZhuqianBtn);
		// The dialog is shown first so the wait below can watch it close.
		login.showLoginDialog();
		// User info with an empty headimgurl and openid, delivered through onComplete, gets the
		// server's incomplete-login message.
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("nickname", "x");
		res.put("headimgurl", "");
		res.put("openid", "");
		login.onComplete(new Wechat(login), Platform.ACTION_USER_INFOR, res);
		until(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("登录信息不完整，请重试", popup());
		assertFalse(login.isFinishing());
		// A rejected login leaves no user cached and the screen open.
		assertTrue(UserCache.getUser(login).isEmpty());
	}

	@Test
	public void closeAndBackLeaveTheScreen() throws Exception {
		WechatLoginActivity login = openLogin(R.id.duihuanBtn);
		// loginShowing stays true while the login screen is up, and both close and back reset it.
		assertTrue(AppConfig.loginShowing);
		login.findViewById(R.id.login_close_button).performClick();
		assertTrue(login.isFinishing());
		assertFalse(AppConfig.loginShowing);

		// A second login screen built from the same intent stays open, so back is tested on a live
		// screen.
		login = Robolectric.buildActivity(WechatLoginActivity.class, request.intent).setup().get();
		assertFalse(login.isFinishing());
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		assertFalse(AppConfig.loginShowing);
	}
}
