package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.UserCache;
import com.zenretro.wuliaozhuan.http.HttpClient;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

/** 设置相关测试共用：启动服务器，登录后的主界面、设置页与提示 */
abstract class SettingFlow {

	@BeforeClass
	public static void up() throws Exception {
		TestSupport.startServer();
	}

	@AfterClass
	public static void down() throws Exception {
		TestSupport.stopServer();
	}

	@Before
	public void reset() throws Exception {
		TestSupport.resetStatics();
	}

	/** 向服务器发一个请求（act 与其余参数），返回内容 */
	static String post(String uid, String... kv) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("uid", uid);
		for (int i = 0; i < kv.length; i += 2) {
			p.put(kv[i], kv[i + 1]);
		}
		return HttpClient.post(RuntimeEnvironment.getApplication().getString(R.string.api_url), new HashMap(), p);
	}

	/** 服务器上该用户的一项资料 */
	static String server(String uid, String key) throws Exception {
		return JsonUtils.parse(post(uid, "act", "user")).getString(key);
	}

	/** 已登录的用户打开主界面 */
	static MainActivity main(String uid) throws Exception {
		UserCache.saveUser(RuntimeEnvironment.getApplication(), JsonUtils.toMap(JsonUtils.parse(post(uid, "act", "user"))));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.waitFor(() -> !main.needUpdateCheck);
		return main;
	}

	/** 点主界面头像，打开设置 */
	static SettingActivity setting(MainActivity main) throws Exception {
		main.findViewById(R.id.userPhotoImg).performClick();
		assertEquals(4, shadowOf(main).peekNextStartedActivityForResult().requestCode);
		return TestSupport.follow(main);
	}

	/** 像系统一样把 child 的结果交回 parent */
	static void back(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		ShadowActivity shadow = shadowOf(child);
		shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** 等提示弹出，返回其文字 */
	static String popup() throws Exception {
		assertTrue(TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.popup_text)).getText().toString();
	}

	static Object cached(String key) {
		return UserCache.getUser(RuntimeEnvironment.getApplication()).get(key);
	}
}

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends SettingFlow {

	@Test
	public void settingsShowUserCopyUidOpenHelpLinkAndBackReloadsMain() throws Exception {
		MainActivity main = main("10001");
		SettingActivity setting = setting(main);
		assertEquals("10001", text(setting, R.id.uid));
		assertEquals("无聊君", text(setting, R.id.username));
		assertEquals("10001", text(setting, R.id.qq));
		assertEquals("尚未设置", text(setting, R.id.weixin));

		setting.findViewById(R.id.uid_layout).performClick();
		ClipboardManager clip = (ClipboardManager) setting.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("10001", clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复制到剪贴板", popup());

		setting.findViewById(R.id.help_layout).performClick();
		assertTrue(TestSupport.follow(setting) instanceof HelpActivity);
		setting.findViewById(R.id.link_layout).performClick();
		assertTrue(TestSupport.follow(setting) instanceof LinkActivity);

		// 从修改页返回时设置页重新取用户，回到主界面显示新数据
		post("10001", "act", "sign");
		setting.findViewById(R.id.username_layout).performClick();
		EditActivity edit = TestSupport.follow(setting);
		edit.findViewById(R.id.backBtn).performClick();
		back(setting, edit);
		assertTrue(TestSupport.waitFor(() -> "0.90".equals(cached("jifenbao"))));
		setting.findViewById(R.id.backBtn).performClick();
		back(main, setting);
		assertTrue(TestSupport.waitFor(() -> "0.90".equals(text(main, R.id.textViewTopBar))));
	}

	@Test
	public void inviteScreenSettingsButtonOpensSettings() throws Exception {
		MainActivity main = main("10002");
		main.findViewById(R.id.linkF3).performClick();
		BaseActivity invite = TestSupport.follow(main);
		invite.findViewById(R.id.setting_button).performClick();
		SettingActivity setting = TestSupport.follow(invite);
		assertEquals("10002", text(setting, R.id.uid));
		assertEquals("尚未设置", text(setting, R.id.qq));
		assertEquals("xiaoming", text(setting, R.id.weixin));
	}
}
