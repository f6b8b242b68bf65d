/*
 * Drives DuiHuanActivity from the main screen against the local test server. open clicks the main
 * button, builds the activity from the intent main started, and dismisses the first-visit dialog
 * if one appeared. root then waits until the web view reports ROOT as loaded. link sends the
 * current web view to a "db/" marker URL and, for "dbnewopen" markers, follows into the newly
 * started page. The tests chain these helpers, so each link call returns the page that the next
 * marker acts on.
 */
package com.zenretro.wuliaozhuan.view;

import static com.zenretro.wuliaozhuan.view.WebDetailTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.zenretro.wuliaozhuan.R;

/** 兑换 */
@RunWith(RobolectricTestRunner.class)
public class DuiHuanTest extends TestSupport {
	/**
	 * The exact URL the first page must report as loaded; it carries uid 10001, so it only matches
	 * for the user that main("10001") logs in.
	 */
	static final String ROOT = SERVER_URL + "duihuan.html?uid=10001";

	/** 主界面点兑换；第一次访问先点确认对话框 */
	static ActivityController<DuiHuanActivity> open(MainActivity main) throws Exception {
		// Resetting first means getLatestAlertDialog below sees only a dialog raised by this
		// click, not one left from an earlier open in the same test.
		ShadowAlertDialog.reset();
		main.findViewById(R.id.duihuanBtn).performClick();
		// setup() runs create, start and resume, so a first-visit dialog already exists when it is
		// looked up on the next line.
		ActivityController<DuiHuanActivity> c = Robolectric.buildActivity(DuiHuanActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A null dialog means this is not the first visit; the first test relies on that to prove
		// the prompt is shown only once.
		if (dialog != null) {
			dialog.findViewById(R.id.closedialog).performClick();
		}
		return c;
	}

	static ActivityController<DuiHuanActivity> root(MainActivity main) throws Exception {
		ActivityController<DuiHuanActivity> c = open(main);
		until(() -> ROOT.equals(loaded(c.get().webView)));
		return c;
	}

	static DuiHuanActivity link(DuiHuanActivity d, String marker) throws Exception {
		go(d.webView, SERVER_URL + "db/" + marker);
		// Only "dbnewopen" markers start a new activity for follow to return. Other markers act on
		// d itself, and d is returned so callers can check isFinishing.
		return marker.startsWith("dbnewopen") ? follow(d) : d;
	}

	@Test
	public void firstVisitAsksLoadsOrRetriesAndBackReturnsToMain() throws Exception {
		MainActivity main = main("10001");
		// With the server down before opening, the load fails and the retry panel must replace
		// both the loading panel and the web view.
		stopServer();
		DuiHuanActivity d = open(main).get();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		until(() -> shown(d, R.id.ll_retry));
		assertFalse(shown(d, R.id.ll_loading) || shown(d, R.id.webView));
		startServer();
		// The loading panel shows at once on repeat; the web view only replaces it after end
		// reports the page finished.
		d.findViewById(R.id.repeat).performClick();
		assertTrue(shown(d, R.id.ll_loading) && !shown(d, R.id.ll_retry));
		until(() -> ROOT.equals(loaded(d.webView)));
		end(d.webView);
		assertTrue(shown(d, R.id.webView) && !shown(d, R.id.ll_loading));
		// Back finishes with RESULT_OK; the root call that follows must then open without the
		// dialog.
		d.findViewById(R.id.detailback).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
		root(main);
		assertNull("only the first visit asks", ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void linkMarkersOpenAndCloseExchangePages() throws Exception {
		MainActivity main = main("10001");
		root(main).get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		ActivityController<DuiHuanActivity> rootC = root(main);
		DuiHuanActivity root = rootC.get();
		DuiHuanActivity goods = link(root, "dbnewopen/goods");
		// The opened page's url has "dbnewopen" replaced by "none"; "dbbackrefresh/list" later
		// leads to "db/none/list" in the same way.
		assertEquals(SERVER_URL + "db/none/goods", goods.url);
		link(goods, "dbbackrefresh/list");
		assertTrue(goods.isFinishing());
		// The finished page's result is handed to root by hand, and that is what makes root load
		// the list page.
		shadowOf(root).receiveResult(shadowOf(root).getNextStartedActivityForResult().intent, 100, shadowOf(goods).getResultIntent());
		assertEquals(SERVER_URL + "db/none/list", loaded(root.webView));
		DuiHuanActivity a = link(root, "dbnewopen/a");
		link(link(a, "dbnewopen/b"), "dbbackroot");
		assertTrue(a.isFinishing());
		assertFalse("dbbackroot stays on the exchange root", root.isFinishing());
		link(link(root, "dbnewopen/c"), "dbbackrootrefresh");
		// For "dbbackrootrefresh" the reload shows up only after the pause/resume cycle.
		rootC.pause().resume();
		assertEquals("the root reloads", SERVER_URL + "db/none/list", loaded(root.webView));
		DuiHuanActivity e = link(link(root, "dbnewopen/e"), "dbback");
		assertTrue(e.isFinishing() && !root.isFinishing());
		// A link ending in ".apk" is passed on as an ACTION_VIEW intent instead of being loaded in
		// the web view.
		link(root, "shop.apk");
		assertEquals(Intent.ACTION_VIEW, started(root).getAction());
	}
}
