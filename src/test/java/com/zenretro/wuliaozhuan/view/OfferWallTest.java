/*
 * Covers the wall list reached from the ZhuanQian hub, the usage-access dialog, and
 * OfferWallManager's shared singleton. field reads private fields by reflection: with a null owner
 * it reads the static "instance", and loadedWalls reads that instance's list of loaded wall names.
 * The tests check that opening screens adds names to that list, that destroying MainActivity
 * empties it, and that a newly created MainActivity becomes the instance's context.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.OfferWallManager;
import com.zenretro.wuliaozhuan.wall.WallOffersActivity;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest extends TestSupport {

	/** OfferWallManager 单例的私有字段 */
	private static Object field(Object owner, String name) throws Exception {
		// The field is looked up on OfferWallManager only, so owner must be its instance, or null
		// for a static field.
		Field f = OfferWallManager.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private static List<?> loadedWalls() throws Exception {
		return (List<?>) field(field(null, "instance"), "loadedWalls");
	}

	@Test
	public void wallListOpensAndReportsWallsAndMainReleasesThem() throws Exception {
		login("10001");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		ZhuanQianActivity hub = ZhuanQianTest.hub(main.get());
		// Opening the hub alone already loads "youmi" and "duomeng".
		assertTrue(loadedWalls().containsAll(Arrays.asList("youmi", "duomeng")));
		hub.findViewById(R.id.kuaishou_button).performClick();
		WallActivity wall = follow(hub);
		// The list holds nine walls; in the loaded state error is visible and web_detail is gone.
		until(() -> wall.listView.getCount() == 9);
		assertEquals(View.VISIBLE, wall.findViewById(R.id.error).getVisibility());
		assertEquals(View.GONE, wall.findViewById(R.id.web_detail).getVisibility());
		View row = wall.listView.getAdapter().getView(0, null, wall.listView);
		assertEquals("有米", ((TextView) row).getText().toString());
		wall.listView.performItemClick(row, 0, 0);
		// Row 0's click logs "wall: youmi " followed by uid 10001, nine more digits and "MT"; the
		// line arrives later, hence the wait.
		until(() -> log.stream().anyMatch(l -> l.matches("wall: youmi 10001\\d{9}MT")));
		// Clicking row 8 adds "datouniao", which was not loaded before.
		wall.listView.performItemClick(wall.listView.getAdapter().getView(8, null, wall.listView), 8, 8);
		assertTrue(loadedWalls().contains("datouniao"));

		wall.findViewById(R.id.zqjcBtn).performClick();
		assertEquals("zqjc", shadowOf(wall).getNextStartedActivity().getStringExtra("act"));
		wall.findViewById(R.id.backBtn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(wall).getResultCode());
		// Destroying the main screen releases every loaded wall.
		main.pause().stop().destroy();
		assertTrue(loadedWalls().isEmpty());
		// 之后的界面用的是它自己，而不是已销毁的主界面
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// After idle, the singleton's context must be the new main screen.
		idle();
		assertSame(again, field(field(null, "instance"), "context"));
	}

	@Test
	public void wallListFailureShowsRetryAndRefreshLoadsIt() throws Exception {
		MainActivity main = main("10001");
		// With the server stopped before the hub opens, the list request fails and web_detail
		// shows while error is hidden.
		stopServer();
		ZhuanQianActivity hub = ZhuanQianTest.hub(main);
		hub.findViewById(R.id.kuaishou_button).performClick();
		WallActivity wall = follow(hub);
		until(() -> wall.findViewById(R.id.web_detail).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, wall.findViewById(R.id.error).getVisibility());
		startServer();
		// After the restart, refresh loads the nine walls and returns to the loaded state.
		wall.findViewById(R.id.refreshBtn).performClick();
		until(() -> wall.findViewById(R.id.web_detail).getVisibility() == View.GONE);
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
		ZhuanQianActivity hub = ZhuanQianTest.hub(main("10001"));
		// Robolectric 的使用情况查询为空：先弹出对话框
		hub.findViewById(R.id.task_offer).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirm closes the dialog and starts the usage-access settings action.
		dialog.findViewById(R.id.confirm_button).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());

		hub.findViewById(R.id.task_offer).performClick();
		// Cancel opens WallOffersActivity anyway, which loads "guomeng", "zhongyi" and "beiduo".
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel_button).performClick();
		WallOffersActivity offers = follow(hub);
		assertTrue(loadedWalls().containsAll(Arrays.asList("guomeng", "zhongyi", "beiduo")));
		offers.findViewById(R.id.backBtn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(offers).getResultCode());

		hub.findViewById(R.id.kuaishou_button).performClick();
		// The kuaishou button asks the same question first, and cancel still opens WallActivity.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel_button).performClick();
		assertTrue(follow(hub) instanceof WallActivity);
	}
}
