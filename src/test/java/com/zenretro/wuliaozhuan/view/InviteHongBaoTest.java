package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.*;

import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class InviteHongBaoTest {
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

	/** 点红包按钮弹出的提示框里，等邀请人一栏显示 text */
	private static String inviter(MainActivity main, String text) throws Exception {
		main.findViewById(R.id.webZhuqianBtn).performClick();
		TextView name = (TextView) main.promptDialog.getWindow().findViewById(R.id.username);
		TestSupport.waitFor(() -> name.getText().toString().equals(text));
		return name.getText().toString();
	}

	@Test
	public void promptDialogShowsTheInviter() throws Exception {
		assertEquals("小明", inviter(YaoQingTest.main("10003"), "小明"));
	}

	@Test
	public void promptDialogWithoutInviterSaysClosedAndWithoutReplySaysError() throws Exception {
		MainActivity main = YaoQingTest.main("10001");
		UserCache.getUser(main).put("is_hongbao", "0");
		assertEquals("无聊赚的邀请红包已关闭", inviter(main, "无聊赚的邀请红包已关闭"));
		TestSupport.stopServer();
		try {
			assertEquals("邀请人信息获取失败", inviter(main, "邀请人信息获取失败"));
		} finally {
			TestSupport.startServer();
		}
	}
}
