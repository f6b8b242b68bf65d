/*
 * Opens NoticeActivity from the main screen and checks three things: the unread mark per row, a
 * row without a detail address, and a row that opens WebDetailActivity with act "gonggao". open
 * waits for the three rows the test server returns, and mark reads the visibility of one row's
 * hotdetailTag.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenretro.wuliaozhuan.R;

/**
 * 公告：未读标记，有详情地址的打开网页，没有的提示
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends TestSupport {

	private static NoticeActivity open(MainActivity main) throws Exception {
		main.findViewById(R.id.gonggao).performClick();
		final NoticeActivity notices = follow(main);
		// Rows arrive later than the click, so the count is awaited.
		until(() -> notices.listView.getChildCount() == 3);
		return notices;
	}

	private static int mark(NoticeActivity notices, int row) {
		return notices.listView.getChildAt(row).findViewById(R.id.hotdetailTag).getVisibility();
	}

	@Test
	public void unreadMarkAndDetailPages() throws Exception {
		// 未登录时不显示未读标记
		assertEquals(View.GONE, mark(open(Robolectric.buildActivity(MainActivity.class).setup().get()), 0));

		final NoticeActivity notices = open(main("10001"));
		assertEquals("签到奖励调整", text(notices.listView.getChildAt(0), R.id.titleTxt));
		assertEquals(View.VISIBLE, mark(notices, 0));
		assertEquals(View.GONE, mark(notices, 2));

		// Row 1 has no detail address: a toast appears and nothing is started.
		notices.listView.performItemClick(notices.listView.getChildAt(1), 1, 0);
		assertEquals("您查看的公告不存在", popup());
		assertNull(shadowOf(notices).getNextStartedActivity());

		notices.listView.performItemClick(notices.listView.getChildAt(0), 0, 0);
		Intent web = shadowOf(notices).getNextStartedActivity();
		assertEquals(WebDetailActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("gonggao", web.getStringExtra("act"));
		// 网页打开后公告变为已读，返回时列表重新载入
		new URL(web.getStringExtra("url")).openStream().close();
		shadowOf(notices).receiveResult(web, Activity.RESULT_OK, null);
		until(() -> mark(notices, 0) == View.GONE);
	}
}
