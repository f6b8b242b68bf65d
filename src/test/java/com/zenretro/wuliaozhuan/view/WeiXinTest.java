/*
 * Checks the WeChat page reached from the task hub for user "10001": opening it stores wx_show as
 * "0", its buttons show the share tip and copy the app name with a notice, and closing it sets
 * RESULT_OK. The hub, once handed that result, shows get_wx.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;

@RunWith(RobolectricTestRunner.class)
public class WeiXinTest extends TestSupport {

	@Test
	public void weiXinShowsTipCopiesNameAndMarksGetWx() throws Exception {
		ZhuanQianActivity hub = ZhuanQianTest.hub(main("10001"));
		until(() -> hub.findViewById(R.id.fahongbao_show).getVisibility() == View.VISIBLE);
		// get_wx is checked hidden before the visit, so its turning visible at the end can only
		// come from the return below.
		assertEquals(View.GONE, hub.findViewById(R.id.get_wx).getVisibility());
		hub.findViewById(R.id.weixin_button).performClick();
		WeiXinActivity weixin = follow(hub);
		// The config is read after the page opens, so "0" here is what the visit itself stored.
		assertEquals("0", ConfigsDBHelper.getInstance(weixin).getConfig("wx_show"));
		weixin.findViewById(R.id.share_button2).performClick();
		assertEquals(weixin.getString(R.string.share_detail), popup());
		weixin.findViewById(R.id.copy_button).performClick();
		assertEquals("无聊赚", clip(weixin));
		assertEquals("已复制到剪贴板", popup());
		weixin.findViewById(R.id.close_button).performClick();
		// The result is only recorded on the page; the hub sees it once it is fed back below with
		// the intent it started for a result.
		assertEquals(Activity.RESULT_OK, shadowOf(weixin).getResultCode());

		// 回到任务页：RESULT_OK 重读红点，wx_show 为 "0" 时显示 get_wx
		shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		until(() -> hub.findViewById(R.id.get_wx).getVisibility() == View.VISIBLE);
	}
}
