/*
 * Covers HongBaoActivity: the first-visit path from the main screen through the prompt and
 * withdraw dialogs, and the page's view states. It also calls the page's JavaScript interface,
 * registered as "android", directly. Each interface call is followed by reading the next started
 * intent, so every call must start exactly one activity before the next assertion.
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.InviteInfoCache;
import com.zenretro.wuliaozhuan.wall.WallOffersActivity;

/** 红包 */
@RunWith(RobolectricTestRunner.class)
public class HongBaoTest extends TestSupport {
	@Test
	public void firstRedPacketShowsWithdrawDialogThenThePage() throws Exception {
		MainActivity main = main("10003");
		main.findViewById(R.id.webZhuqianBtn).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.findViewById(R.id.closeDialogBtn).performClick();
		// The withdraw dialog appears only after the prompt is closed, and not at once, hence the
		// wait; user 10003 is expected to see 0.50.
		until(() -> main.withdrawDialog != null && main.withdrawDialog.isShowing());
		assertFalse(prompt.isShowing());
		assertEquals("0.50元", text(main.withdrawDialog, R.id.withdrawCacheTxt));
		main.withdrawDialog.findViewById(R.id.jumpHongBaoBtn).performClick();
		assertEquals(SERVER_URL + "hongbao.html?uid=10003", loaded(((HongBaoActivity) next(main)).webView));
	}

	@Test
	public void pageShowsStatesAndItsCallsOpenScreensShareAndGetPageRefresh() throws Exception {
		HongBaoActivity hb = click(main("10001"), R.id.webZhuqianBtn);
		begin(hb.webView);
		// While loading, the top progress bar stays hidden; after this finished load the refresh
		// panel replaces the web view.
		assertFalse(shown(hb, R.id.hongbao_progressbar_top));
		end(hb.webView);
		assertTrue(shown(hb, R.id.hongbao_refresh) && !shown(hb, R.id.hongbao_webview));
		// The share checks near the end read the cached "wechat" share info, so the test waits for
		// it first.
		until(() -> InviteInfoCache.getShareInfos().containsKey("wechat"));
		HongBaoJsInterface js = (HongBaoJsInterface) shadowOf(hb.webView).getJavascriptInterface("android");
		// rects[i] pairs with screens[i]; for example rect("0") opens ZhuanQianActivity and
		// rect("7") opens DuiHuanActivity.
		int[] rects = { 0, 1, 2, 5, 6, 7 };
		Class<?>[] screens = { ZhuanQianActivity.class, WallActivity.class, WeiXinActivity.class, YaoQingActivity.class, WallOffersActivity.class, DuiHuanActivity.class };
		for (int i = 0; i < rects.length; i++) {
			js.rect("" + rects[i]);
			assertEquals(screens[i].getName(), screen(hb));
		}
		js.recttj("88");
		Intent wall = started(hb);
		assertEquals("88", wall.getStringExtra("tj"));
		// Returning RESULT_OK from the wall started by recttj makes the page load page_refresh(6).
		shadowOf(hb).receiveResult(wall, Activity.RESULT_OK, null);
		assertEquals("javascript:page_refresh(6);", loaded(hb.webView));
		js.refresh();
		assertEquals(hb.url, loaded(hb.webView));
		js.share("u", "i", "抢红包", "");
		assertEquals("抢红包", started(hb).getStringExtra("title"));
		// A title containing "|" and a non-empty content still passes the title through unchanged.
		js.share("u", "i", "抢|红包", "内容");
		assertEquals("抢|红包", started(hb).getStringExtra("title"));
		js.openweb(SERVER_URL);
		assertEquals(SERVER_URL, started(hb).getDataString());
		js.share();
		assertEquals("抢红包啦", ((DoShareActivity) next(hb)).shareInfos.get("wechat").get("title"));
		// An ".apk" link first toasts a download named after the file stem, "game". A failure
		// toast follows later, because the path does not exist on the server.
		go(hb.webView, SERVER_URL + "missing/game.apk?from=hb/1");
		assertEquals("开始下载 game", ShadowToast.getTextOfLatestToast());
		until(() -> "下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		offline();
		// Offline, beginning a load shows the web view and hides the refresh panel.
		begin(hb.webView);
		assertTrue(shown(hb, R.id.hongbao_webview) && !shown(hb, R.id.hongbao_refresh));
	}
}
