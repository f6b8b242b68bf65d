package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenretro.wuliaozhuan.R;

/**
 * 分页列表：首次载入、下拉重载第一页、上拉下一页、整页才有更多、最后更新时间、失败时的缓存与重试
 */
@RunWith(RobolectricTestRunner.class)
public class PagedListTest extends ListTestCase {

	@Test
	public void pagesPullsCacheAndRetry() throws Exception {
		MainActivity main = loggedInMain();
		main.findViewById(R.id.zhuaunxiang).performClick();
		final DetailListActivity list = TestSupport.follow(main);
		assertTrue(TestSupport.waitFor(() -> list.dataList.size() == 10));
		TextView header = (TextView) list.refreshView.getChildAt(0);
		TextView footer = (TextView) list.refreshView.getChildAt(2);

		// 整页10条：上拉载入第2页，接在后面
		list.listView.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		drag(list.refreshView, -400);
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertTrue(TestSupport.waitFor(() -> list.dataList.size() == 12));
		assertEquals("拆开红包", String.valueOf(list.dataList.get(11).get("note")));
		// 第2页只有2条：不再提供更多
		list.listView.setSelection(11);
		shadowOf(Looper.getMainLooper()).idle();
		drag(list.refreshView, -400);
		assertEquals(View.GONE, footer.getVisibility());

		// 下拉：显示最后更新时间，重新载入第1页
		list.listView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		drag(list.refreshView, 400);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(header.getText().toString().matches("正在刷新...\n最后更新：\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));
		assertTrue(TestSupport.waitFor(() -> list.dataList.size() == 10));

		// 断网：再次打开时显示缓存的行；从未载入过的列表显示错误页，重试后载入
		TestSupport.stopServer();
		main.findViewById(R.id.zhuaunxiang).performClick();
		final DetailListActivity cached = TestSupport.follow(main);
		assertTrue(TestSupport.waitFor(() -> cached.dataList.size() == 10));
		assertEquals(View.VISIBLE, cached.findViewById(R.id.loading).getVisibility());
		main.findViewById(R.id.gonggao).performClick();
		final NoticeActivity notices = TestSupport.follow(main);
		assertTrue(TestSupport.waitFor(() -> notices.findViewById(R.id.networkTimeoutLayout).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, notices.findViewById(R.id.error).getVisibility());
		TestSupport.startServer();
		notices.findViewById(R.id.refreshBtn).performClick();
		assertTrue(TestSupport.waitFor(() -> notices.dataList.size() == 3));
		assertEquals(View.VISIBLE, notices.findViewById(R.id.error).getVisibility());
	}
}
