/*
 * Exercises the settings screen, reached both from the main screen's avatar and from the invite
 * screen's settings button, with users 10001 and 10002 from the local server. The first test
 * checks the profile fields, copying the uid, and opening the help and link screens. It also
 * checks that returning from the edit screen makes settings fetch the user again, so the main
 * screen's top bar shows the new value. back hands each finished child's result to its parent,
 * which is how the refetch and the main screen reload are triggered.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenretro.wuliaozhuan.R;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends TestSupport {

	@Test
	public void settingsShowUserCopyUidOpenHelpLinkAndBackReloadsMain() throws Exception {
		MainActivity main = main("10001");
		SettingActivity setting = setting(main);
		assertEquals("10001", text(setting, R.id.uid));
		assertEquals("无聊君", text(setting, R.id.username));
		assertEquals("10001", text(setting, R.id.qq));
		assertEquals("尚未设置", text(setting, R.id.weixin));

		setting.findViewById(R.id.uid_layout).performClick();
		assertEquals("10001", clip(setting));
		assertEquals("已复制到剪贴板", popup());

		setting.findViewById(R.id.help_layout).performClick();
		assertTrue(follow(setting) instanceof HelpActivity);
		setting.findViewById(R.id.link_layout).performClick();
		assertTrue(follow(setting) instanceof LinkActivity);

		// 从修改页返回时设置页重新取用户，回到主界面显示新数据
		post("10001", "act", "sign");
		setting.findViewById(R.id.username_layout).performClick();
		EditActivity edit = follow(setting);
		edit.findViewById(R.id.backBtn).performClick();
		// back first asserts the edit screen has finished, then delivers its result to settings,
		// which starts the refetch that updates the cached jifenbao.
		back(setting, edit);
		until(() -> "0.90".equals(cached("jifenbao")));
		setting.findViewById(R.id.backBtn).performClick();
		back(main, setting);
		// Closing settings and delivering its result to main is what makes the top bar show the
		// new value.
		until(() -> "0.90".equals(text(main, R.id.textViewTopBar)));
	}

	@Test
	public void inviteScreenSettingsButtonOpensSettings() throws Exception {
		MainActivity main = main("10002");
		main.findViewById(R.id.linkF3).performClick();
		BaseActivity invite = follow(main);
		invite.findViewById(R.id.setting_button).performClick();
		SettingActivity setting = follow(invite);
		assertEquals("10002", text(setting, R.id.uid));
		// User 10002 has no qq but has a weixin, the mirror image of 10001, so these fields must
		// come from this user's data.
		assertEquals("尚未设置", text(setting, R.id.qq));
		assertEquals("xiaoming", text(setting, R.id.weixin));
	}
}
