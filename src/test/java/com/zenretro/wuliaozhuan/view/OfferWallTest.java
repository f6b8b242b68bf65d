package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.OfferWallManager;
import com.zenretro.wuliaozhuan.wall.WallOffersActivity;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
	private Process server;
	/** 服务器输出（积分墙上报打印为 "wall: url post"） */
	private final List<String> log = new CopyOnWriteArrayList<String>();

	@Before
	public void up() throws Exception {
		new ZhuanQianTest().reset();
		startServer();
	}

	@After
	public void down() throws Exception {
		stopServer();
	}

	private void startServer() throws Exception {
		server = new ProcessBuilder("python3", "stubs/server/server.py").redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
		for (String l = out.readLine(); l != null && !l.contains("ready"); l = out.readLine()) {
		}
		new Thread(() -> {
			try {
				out.lines().forEach(log::add);
			} catch (RuntimeException e) {
			}
		}).start();
	}

	private void stopServer() throws Exception {
		server.destroy();
		server.waitFor();
	}

	private static List<?> loadedWalls() throws Exception {
		Field f = OfferWallManager.class.getDeclaredField("loadedWalls");
		f.setAccessible(true);
		return (List<?>) f.get(OfferWallManager.getInstance(null));
	}

	private static ZhuanQianActivity hub() throws Exception {
		return ZhuanQianTest.hub(ZhuanQianTest.main().get());
	}

	@Test
	public void wallListOpensAndReportsWallsAndMainReleasesThem() throws Exception {
		ActivityController<MainActivity> main = ZhuanQianTest.main();
		ZhuanQianActivity hub = ZhuanQianTest.hub(main.get());
		assertTrue(loadedWalls().containsAll(Arrays.asList("youmi", "duomeng")));
		hub.findViewById(R.id.kuaishou_button).performClick();
		WallActivity wall = TestSupport.follow(hub);
		assertTrue(TestSupport.waitFor(() -> wall.listView.getCount() == 9));
		assertEquals(View.VISIBLE, wall.findViewById(R.id.error).getVisibility());
		assertEquals(View.GONE, wall.findViewById(R.id.web_detail).getVisibility());
		View row = wall.listView.getAdapter().getView(0, null, wall.listView);
		assertEquals("有米", ((TextView) row).getText().toString());
		wall.listView.performItemClick(row, 0, 0);
		assertTrue(TestSupport.waitFor(() -> log.stream().anyMatch(l -> l.matches("wall: youmi 10001\\d{9}MT"))));

		wall.findViewById(R.id.zqjcBtn).performClick();
		assertEquals("zqjc", shadowOf(wall).getNextStartedActivity().getStringExtra("act"));
		wall.findViewById(R.id.backBtn).performClick();
		assertEquals(-1, shadowOf(wall).getResultCode());
		main.pause().stop().destroy();
		assertTrue(loadedWalls().isEmpty());
	}

	@Test
	public void wallListFailureShowsRetryAndRefreshLoadsIt() throws Exception {
		stopServer();
		ZhuanQianActivity hub = hub();
		hub.findViewById(R.id.kuaishou_button).performClick();
		WallActivity wall = TestSupport.follow(hub);
		assertTrue(TestSupport.waitFor(() -> wall.findViewById(R.id.web_detail).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, wall.findViewById(R.id.error).getVisibility());
		startServer();
		wall.findViewById(R.id.refreshBtn).performClick();
		assertTrue(TestSupport.waitFor(() -> wall.findViewById(R.id.web_detail).getVisibility() == View.GONE));
		assertEquals(9, wall.listView.getCount());
		assertEquals(View.VISIBLE, wall.findViewById(R.id.error).getVisibility());
	}

	@Test
	public void usageAccessDialogGoesToSettingsOrOpensAnyway() throws Exception {
		// 设备有“使用情况访问权限”设置页
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.android.settings";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), info);
		ZhuanQianActivity hub = hub();
		// Robolectric 的使用情况查询为空：先弹出对话框
		hub.findViewById(R.id.task_offer).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.confirm_button).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());

		hub.findViewById(R.id.task_offer).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel_button).performClick();
		WallOffersActivity offers = TestSupport.follow(hub);
		assertTrue(loadedWalls().containsAll(Arrays.asList("guomeng", "zhongyi", "beiduo")));
		offers.findViewById(R.id.backBtn).performClick();
		assertEquals(-1, shadowOf(offers).getResultCode());

		hub.findViewById(R.id.kuaishou_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel_button).performClick();
		assertTrue(TestSupport.follow(hub) instanceof WallActivity);
	}
}
