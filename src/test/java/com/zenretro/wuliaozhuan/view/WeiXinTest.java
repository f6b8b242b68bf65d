package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;

@RunWith(RobolectricTestRunner.class)
public class WeiXinTest {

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
		new ZhuanQianTest().reset();
	}

	@Test
	public void weiXinShowsTipCopiesNameAndMarksGetWx() throws Exception {
		ZhuanQianActivity hub = ZhuanQianTest.hub(ZhuanQianTest.main().get());
		assertTrue(TestSupport.waitFor(() -> hub.findViewById(R.id.fahongbao_show).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, hub.findViewById(R.id.get_wx).getVisibility());
		hub.findViewById(R.id.weixin_button).performClick();
		WeiXinActivity weixin = TestSupport.follow(hub);
		assertEquals("0", ConfigsDBHelper.getInstance(weixin).getConfig("wx_show"));
		weixin.findViewById(R.id.share_button2).performClick();
		assertEquals(weixin.getString(R.string.share_detail), ZhuanQianTest.toast());
		weixin.findViewById(R.id.copy_button).performClick();
		ClipboardManager clip = (ClipboardManager) weixin.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("无聊赚", clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复制到剪贴板", ZhuanQianTest.toast());
		weixin.findViewById(R.id.close_button).performClick();
		assertEquals(-1, shadowOf(weixin).getResultCode());

		// 回到任务页：RESULT_OK 重读红点，wx_show 为 "0" 时显示 get_wx
		shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, -1, null);
		assertTrue(TestSupport.waitFor(() -> hub.findViewById(R.id.get_wx).getVisibility() == View.VISIBLE));
	}
}
