/*
 * Seeds a cached user with is_hongbao "1", starts MainActivity and sends a connectivity broadcast;
 * the refresh from the server then shows up on screen. The tests follow the top-bar balance, the
 * totals, the red-packet dialog, the MainPollingTask update, the block remark and the double
 * back-press exit. The server rejects uid 99999. The dialog limit is kept in the fhb_show_dialog
 * config as the date plus a count.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.cache.UserCache;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;
import com.zenretro.wuliaozhuan.http.HttpClient;

/**
 * 有缓存用户时主界面的刷新
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends TestSupport {

	private MainActivity start(String uid) {
		HashMap<String, Object> user = new HashMap<String, Object>();
		user.put("uid", uid);
		user.put("is_hongbao", "1");
		UserCache.saveUser(RuntimeEnvironment.getApplication(), user);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The connectivity broadcast goes out after setup, once the screen exists to receive it.
		main.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		return main;
	}

	@Test
	public void networkBroadcastRefreshesTheScreenAndThePollKeepsItCurrent() throws Exception {
		MainActivity main = start("10001");
		until(() -> "0.80".equals(text(main, R.id.textViewTopBar)));
		assertEquals("=80积分", text(main, R.id.textViewTopBarJifen));
		assertFalse(shown(main, R.id.block_remark_container));
		assertEquals("共邀请2人", text(main, R.id.main_yaoqing_count));
		assertEquals("总收入1.30元", text(main, R.id.main_jifenbao_count));
		assertEquals("邀请好友可得分成", text(main, R.id.help_yaoqing));
		assertFalse(shown(main, R.id.yaoqing_bottom_place));
		until(() -> "每天签到领红包".equals(text(main, R.id.textViewKuaiBaoContent)));
		assertTrue(shown(main, R.id.linkHy));
		// 有未读公告（gg_show 为 "1"）：隐藏该区域，并弹出红包对话框
		until(() -> main.redPacketDialog != null && main.redPacketDialog.isShowing());
		assertFalse(shown(main, R.id.main_score_select_area));

		// 五分钟一次的定时任务（Timer 线程）带来服务器上的新余额
		HttpClient.post(main.getString(R.string.api_url), ApiClient.buildParams(main, "sign"), new HashMap<String, String>());
		// The task runs on its own thread and join waits for it, but the screen update still
		// arrives later, hence the until.
		Thread poll = new Thread(new MainPollingTask(main));
		poll.start();
		poll.join();
		until(() -> "0.90".equals(text(main, R.id.textViewTopBar)));
		// 账号受限时显示说明
		HashMap<String, Object> blocked = new HashMap<String, Object>(UserCache.getUser(main));
		blocked.put("block_remark", "账号受限");
		UserCache.saveUser(main, blocked);
		// Message 1 on uiHandler redraws from the cache, which is how the saved block_remark
		// reaches the screen.
		main.uiHandler.sendEmptyMessage(1);
		until(() -> shown(main, R.id.block_remark_container) && "账号受限".equals(text(main, R.id.block_remark)));

		// The first back press only shows a toast; the second one finishes the activity.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", popup());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void serverCodeShowsItsMsgAndKeepsTheCache() throws Exception {
		MainActivity main = start("99999");
		// The server answers 99999 with its error message; the cached user keeps its uid and gains
		// no username.
		until(() -> "请先登录".equals(popup()));
		assertEquals("99999", UserCache.getUser(main).get("uid"));
		assertNull(UserCache.getUser(main).get("username"));
	}

	@Test
	public void redPacketDialogAtMostOnceADayAndFiveTimesInAll() throws Exception {
		MainActivity main = start("10001");
		until(() -> main.redPacketDialog != null && main.redPacketDialog.isShowing());
		// fhb_show_dialog holds "yyyy-MM-dd|count": the day it last showed and how many times in
		// all.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		ConfigsDBHelper configs = ConfigsDBHelper.getInstance(main);
		assertEquals(today + "|1", configs.getConfig("fhb_show_dialog"));
		// Each case seeds the config and calls showRedPacketDialog again. "today|1" is refused
		// because the dialog already showed today, and "2000-01-01|5" is refused by the total of
		// five. "2000-01-01|4" shows and raises the value to "today|5".
		String[][] cases = {{today + "|1", "false"}, {"2000-01-01|5", "false"}, {"2000-01-01|4", "true"}};
		for (String[] c : cases) {
			main.redPacketDialog.dismiss();
			configs.saveConfig("fhb_show_dialog", c[0]);
			main.showRedPacketDialog();
			assertEquals(c[0], Boolean.parseBoolean(c[1]), main.redPacketDialog.isShowing());
		}
		// Only the last case showed, so its updated value is what remains.
		assertEquals(today + "|5", configs.getConfig("fhb_show_dialog"));
	}
}
