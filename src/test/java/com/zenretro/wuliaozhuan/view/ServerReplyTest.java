/*
 * Checks how AsyncRequestTask hands server replies to onResult. A JSON array reply arrives as one
 * string per element, any other reply as one whole string, and a failed request as null. reply
 * starts a task whose anonymous onResult records the results and whether it ran on the main
 * looper, then pumps the looper until that record appears.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Looper;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

/**
 * 回复交给任务：数组每行一个字串，其它为原文，失败为null，回调在UI线程
 */
@RunWith(RobolectricTestRunner.class)
public class ServerReplyTest extends TestSupport {

	private static String[] reply(Map<String, String> params) throws Exception {
		// out[1] stays null until the callback runs, so until waits on it; out[0] cannot be the
		// signal because it is legitimately null when the request fails.
		final Object[] out = new Object[2];
		new AsyncRequestTask() {
			@Override
			protected void onResult(String[] results) {
				out[0] = results;
				out[1] = Looper.myLooper() == Looper.getMainLooper();
			}
		}.start(RuntimeEnvironment.getApplication(), params);
		until(() -> out[1] != null);
		assertEquals(true, out[1]);
		return (String[]) out[0];
	}

	@Test
	public void arrayGivesRowsOtherRepliesComeWholeAndFailureGivesNull() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		String[] rows = reply(ApiClient.getNoticeList(ctx, 1, 15));
		assertEquals(3, rows.length);
		assertEquals("签到奖励调整", JsonUtils.parse(rows[0]).getString("gonggao_title"));
		// An empty array reply for page 2 yields a zero-length array, not null.
		assertEquals(0, reply(ApiClient.getNoticeList(ctx, 2, 15)).length);

		// A non-array reply comes back whole as a single element; its text is the group link and
		// number joined by a vertical bar.
		assertArrayEquals(new String[]{"http://127.0.0.1:8765/qqqun.html|600100200"}, reply(ApiClient.buildParams(ctx, "qqqun")));

		stopServer();
		// The finally block restarts the server even if the assertion fails, so later tests in
		// this class still reach it.
		try {
			assertNull(reply(ApiClient.buildParams(ctx, "qqqun")));
		} finally {
			startServer();
		}
	}
}
