/*
 * Covers the invite page for user "10001" and "10002". It checks the reward and the five level
 * counts, tab switching, and that the buttons start screens with the right extras. It also covers
 * fetching the upline once and then reading it from the cache, the server message shown when there
 * is no upline, and the link held in the QR business card. yaoQing opens the page from a
 * main-screen tab, click returns what a button started, and qr decodes the card with ZXing.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.UserCache;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;

@RunWith(RobolectricTestRunner.class)
public class YaoQingTest extends TestSupport {

	/** 主界面邀请标签打开的邀请页 */
	static YaoQingActivity yaoQing(String uid, int tab) throws Exception {
		MainActivity main = main(uid);
		main.findViewById(tab).performClick();
		return follow(main);
	}

	/**
	 * Robolectric hands out and removes the oldest recorded intent, or gives null when none was
	 * started. Successive calls must therefore follow the order of the clicks.
	 */
	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void invitePageShowsRewardAndLevelCountsAndSwitchesTabs() throws Exception {
		MainActivity main = main("10001");
		main.findViewById(R.id.linkF4).performClick();
		YaoQingActivity yq = follow(main);
		assertEquals("0.20", text(yq, R.id.showYaoQingMy));
		// The five level texts are joined so one assert checks them all. If each count is one
		// digit, "11000" reads 1, 1, 0, 0, 0 for levels one to five.
		assertEquals("11000", text(yq, R.id.showYaoQing1) + text(yq, R.id.showYaoQing2) + text(yq, R.id.showYaoQing3)
				+ text(yq, R.id.showYaoQing4) + text(yq, R.id.showYaoQing5));
		// When the page opens, the second list container is the one shown.
		assertTrue(shown(yq, R.id.list_container2) && !shown(yq, R.id.list_container1));
		// The config is read only after the page opened, so "0" is what the visit stored.
		assertEquals("0", ConfigsDBHelper.getInstance(yq).getConfig("yq_show"));
		yq.findViewById(R.id.tab_two).performClick();
		assertTrue(shown(yq, R.id.share_rela_my_code) && !shown(yq, R.id.share_rela_my_rect));
		yq.findViewById(R.id.tab_one).performClick();
		assertTrue(shown(yq, R.id.share_rela_my_rect) && !shown(yq, R.id.share_rela_my_code));
		yq.findViewById(R.id.close_button).performClick();
		back(main, yq);
		// 回到主界面：红点没了，邀请入口还在
		assertTrue(!shown(main, R.id.linkHy) && main.findViewById(R.id.linkF3).isShown());
	}

	@Test
	public void invitePageButtonsOpenTheirScreens() throws Exception {
		// linkF3 leads to the same invite page as the linkF4 tab used in the first test.
		YaoQingActivity yq = yaoQing("10001", R.id.linkF3);
		assertEquals("3", click(yq, R.id.big_level_div3).getStringExtra("level"));
		assertEquals(YaoQingJiangLiActivity.class.getName(), click(yq, R.id.tixian_button).getComponent().getClassName());
		assertEquals(SettingActivity.class.getName(), click(yq, R.id.setting_button).getComponent().getClassName());
		// The share link of uid 10001 is passed whole after the "?" of the help page address.
		assertEquals("http://www.app-host.example/help/gl.html?http://www.share-site.example/?id=10001",
				click(yq, R.id.wx_them_share_button).getStringExtra("url"));
		yq.findViewById(R.id.from_them_my_top_button).performClick();
		WebDetailActivity card = follow(yq);
		assertEquals("http://www.app-host.example/?m=mingpian&uid=10001", card.url);
		// Calls the bridge method directly, as the card page's script would. It must start a
		// screen for a result with selTab "1".
		new WebDetailJsBridge(card).yaoqing();
		assertEquals("1", shadowOf(card).getNextStartedActivityForResult().intent.getStringExtra("selTab"));
	}

	@Test
	public void uplineIsFetchedOnceThenOpenedFromCache() throws Exception {
		// User 10002 has an upline, unlike 10001 in the next test.
		YaoQingActivity yq = yaoQing("10002", R.id.linkF3);
		yq.findViewById(R.id.load_more_button).performClick();
		// The first click waits on a server reply, so the started screen is polled for.
		until(() -> shadowOf(yq).peekNextStartedActivity() != null);
		FUserActivity upline = follow(yq);
		assertEquals("我的上线", text(upline, R.id.titleTxt));
		assertEquals("无聊君", text(upline, R.id.userNameTxt));
		// The second click needs no wait: the name comes back at once in the username extra, which
		// shows the cached path is used.
		assertEquals("无聊君", click(yq, R.id.load_more_button).getStringExtra("username"));
	}

	@Test
	public void withoutUplineTheServerMessageShows() throws Exception {
		YaoQingActivity top = yaoQing("10001", R.id.linkF3);
		top.findViewById(R.id.load_more_button).performClick();
		// No screen is started in this case; only the server's message is shown.
		assertEquals("您还没有邀请人", popup());
		assertNull(shadowOf(top).getNextStartedActivity());
	}

	/** 二维码名片里的链接，看后关闭 */
	private static String qr(YaoQingActivity yq) throws Exception {
		yq.findViewById(R.id.qr_code).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The card's image uses the same qr_code id, but it lives in the dialog's window, not the
		// page.
		Bitmap bm = ((BitmapDrawable) ((ImageView) dialog.getWindow().findViewById(R.id.qr_code)).getDrawable()).getBitmap();
		int w = bm.getWidth(), h = bm.getHeight();
		int[] px = new int[w * h];
		// The bitmap is copied into ARGB ints because RGBLuminanceSource reads that layout.
		bm.getPixels(px, 0, w, 0, 0, w, h);
		// If no code is found, decode throws and the test fails, so a blank image cannot pass.
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
		// The ok button must close the card; assertFalse checks this on every call.
		dialog.getWindow().findViewById(R.id.ok_button).performClick();
		assertFalse(dialog.isShowing());
		return link;
	}

	@Test
	public void businessCardQrCodeHoldsTheShareLinkUnlessErShareUrlIsSet() throws Exception {
		YaoQingActivity yq = yaoQing("10001", R.id.linkF3);
		assertEquals("http://www.share-site.example/?id=10001", qr(yq));
		// The literal string "null" counts as unset, so the card keeps the share link; only a real
		// address replaces it.
		UserCache.getUser(yq).put("er_share_url", "null");
		assertEquals("http://www.share-site.example/?id=10001", qr(yq));
		UserCache.getUser(yq).put("er_share_url", "http://card.example/10001");
		assertEquals("http://card.example/10001", qr(yq));
	}
}
