/*
 * Checks the inviter line in the prompt dialog opened by the main screen's webZhuqianBtn, in three
 * cases: a user with an inviter, a user whose is_hongbao is "0", and a stopped server. inviter
 * waits until the line shows the expected text, so a wrong text fails inside waitFor rather than
 * at the assertEquals.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class InviteHongBaoTest extends TestSupport {

	/** 点红包按钮弹出的提示框里，等邀请人一栏显示 text */
	private static String inviter(MainActivity main, String text) throws Exception {
		main.findViewById(R.id.webZhuqianBtn).performClick();
		waitFor(() -> text(main.promptDialog, R.id.username).equals(text));
		return text(main.promptDialog, R.id.username);
	}

	@Test
	public void promptDialogShowsTheInviter() throws Exception {
		assertEquals("小明", inviter(main("10003"), "小明"));
	}

	@Test
	public void promptDialogWithoutInviterSaysClosedAndWithoutReplySaysError() throws Exception {
		MainActivity main = main("10001");
		// The cached user map is changed in place, and the next click reads is_hongbao "0" from
		// it.
		UserCache.getUser(main).put("is_hongbao", "0");
		assertEquals("无聊赚的邀请红包已关闭", inviter(main, "无聊赚的邀请红包已关闭"));
		stopServer();
		try {
			assertEquals("邀请人信息获取失败", inviter(main, "邀请人信息获取失败"));
		} finally {
			// Restarting in finally keeps the server running for later tests even if the wait
			// fails.
			startServer();
		}
	}
}
