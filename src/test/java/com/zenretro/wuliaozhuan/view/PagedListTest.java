/*
 * Drives a detail list opened from the main screen against the local test server. The list pulls
 * up to append a second page, pulls down to reload the first, and is then reopened with the server
 * stopped. drag sends touch sequences to the refresh view, while TestSupport's until and idle pump
 * the main looper so request callbacks land before each assertion. The single test depends on its
 * order: the row counts, the cached rows and the error screen all follow from earlier steps and
 * from the server's data for user 10001.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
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
public class PagedListTest extends TestSupport {

	/** 手指在列表上纵向拖动dy像素：按下、移动两次、抬起 */
	private static void drag(View view, float dy) {
		// All four events share down time t, with event times t to t+3. The y values go 300,
		// 300+dy/2, 300+dy, 300+dy; for dy=-400 that is 300, 100, -100, -100, so the up event
		// lands where the last move left off.
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i,
					i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
					100, 300 + dy * Math.min(i, 2) / 2, 0));
		}
	}

	@Test
	public void pagesPullsCacheAndRetry() throws Exception {
		MainActivity main = main("10001");
		main.findViewById(R.id.zhuaunxiang).performClick();
		final DetailListActivity list = follow(main);
		until(() -> list.dataList.size() == 10);
		// Children 0 and 2 of the refresh view are cast to TextView as header and footer, so
		// reordering that layout breaks these lines.
		TextView header = (TextView) list.refreshView.getChildAt(0);
		TextView footer = (TextView) list.refreshView.getChildAt(2);

		// 整页10条：上拉载入第2页，接在后面
		list.listView.setSelection(9);
		idle();
		drag(list.refreshView, -400);
		assertEquals(View.VISIBLE, footer.getVisibility());
		// 10 rows plus a 2-row second page gives 12. Index 11 is the last row of page 2, which
		// shows the page was appended rather than replacing the list.
		until(() -> list.dataList.size() == 12);
		assertEquals("拆开红包", String.valueOf(list.dataList.get(11).get("note")));
		// 第2页只有2条：不再提供更多
		list.listView.setSelection(11);
		idle();
		drag(list.refreshView, -400);
		// The footer stays GONE because the last page held 2 rows, fewer than a full 10, so no
		// further page is requested.
		assertEquals(View.GONE, footer.getVisibility());

		// 下拉：显示最后更新时间，重新载入第1页
		list.listView.setSelection(0);
		idle();
		drag(list.refreshView, 400);
		idle();
		// The expected header is the refreshing label, a newline, then the last-update time as
		// two-digit month, day, hour and minute.
		assertTrue(header.getText().toString().matches("正在刷新...\n最后更新：\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));
		// The size drops back to 10 because a pull-down replaces the rows with page 1 instead of
		// appending.
		until(() -> list.dataList.size() == 10);

		// 断网：再次打开时显示缓存的行；从未载入过的列表显示错误页，重试后载入
		stopServer();
		main.findViewById(R.id.zhuaunxiang).performClick();
		final DetailListActivity cached = follow(main);
		until(() -> cached.dataList.size() == 10);
		assertEquals(View.VISIBLE, cached.findViewById(R.id.loading).getVisibility());
		main.findViewById(R.id.gonggao).performClick();
		final NoticeActivity notices = follow(main);
		until(() -> notices.findViewById(R.id.networkTimeoutLayout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, notices.findViewById(R.id.error).getVisibility());
		startServer();
		// After the restart, the refresh button reloads the notices. The server's 3 notices
		// arrive, and the view with id error turns from GONE to VISIBLE.
		notices.findViewById(R.id.refreshBtn).performClick();
		until(() -> notices.dataList.size() == 3);
		assertEquals(View.VISIBLE, notices.findViewById(R.id.error).getVisibility());
	}
}
