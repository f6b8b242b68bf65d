/*
 * Covers the web detail screen, the help and link screens, and APK links. Small helpers wrap
 * Robolectric shadows: next waits for a started Intent and follows it, and click presses a view
 * and then follows. started and screen read the next Intent after idling, loaded reads the
 * WebView's last URL, and go, begin and end call the screen's WebViewClient as a loading page
 * would. helpLink reaches a detail screen through a link on the help page, and checkQq is shared
 * by the help screen and the link screen from settings.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.*;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.wall.WallOffersActivity;

/** 网页详情、帮助与联系我们、APK 下载 */
@RunWith(RobolectricTestRunner.class)
public class WebDetailTest extends TestSupport {
	/**
	 * Same host and port that startServer uses.
	 */
	static final String SERVER_URL = "http://127.0.0.1:8765/";

	static <T extends Activity> T next(Activity from) throws Exception {
		// Unlike follow, this waits up to 10 seconds, so it suits screens that are started from a
		// request callback.
		until(() -> shadowOf(from).peekNextStartedActivity() != null);
		return follow(from);
	}

	static <T extends Activity> T click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		return next(a);
	}

	static Intent started(Activity a) {
		idle();
		// Removes the Intent and returns null when nothing was started, which tests use to assert
		// that nothing launched.
		return shadowOf(a).getNextStartedActivity();
	}
	static String screen(Activity a) { return started(a).getComponent().getClassName(); }
	static String loaded(WebView w) {
		idle();
		return shadowOf(w).getLastLoadedUrl();
	}
	/** 像页面那样调用 WebViewClient */
	static void go(WebView w, String url) { shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url); }
	static void begin(WebView w) { shadowOf(w).getWebViewClient().onPageStarted(w, SERVER_URL, null); }
	static void end(WebView w) { shadowOf(w).getWebViewClient().onPageFinished(w, SERVER_URL); }
	static void offline() {
		// A null active network makes the app see itself offline for the rest of the test.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** 帮助页里的链接打开的网页 */
	static WebDetailActivity helpLink() throws Exception {
		HelpActivity help = click(main("10001"), R.id.fanganTit);
		go(help.webView, SERVER_URL + "a.html");
		return next(help);
	}

	@Test
	public void kuaibaoPageLoadsFailsOfflineRefreshesAndReturns() throws Exception {
		MainActivity main = main("10001");
		main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		// The kuaibao area gets its click listener only after the request triggered by the
		// broadcast returns, so the test waits for it before clicking.
		until(() -> shadowOf((View) main.findViewById(R.id.main_kuaibao_area)).getOnClickListener() != null);
		WebDetailActivity d = click(main, R.id.main_kuaibao_area);
		assertEquals("赚钱快报", text(d, R.id.titleTxt));
		assertEquals(SERVER_URL + "kuaibao.html", loaded(d.webView));
		begin(d.webView);
		// The refresh bar stays hidden while the page loads and appears on finish; offline, a page
		// start shows web_detail_null and hides the progress bar.
		assertFalse(shown(d, R.id.rela_detail_refresh));
		end(d.webView);
		assertTrue(shown(d, R.id.rela_detail_refresh));
		offline();
		begin(d.webView);
		assertTrue(shown(d, R.id.web_detail_null) && !shown(d, R.id.rela_detail_show_progress_bar));
		go(d.webView, SERVER_URL + "b.html");
		d.findViewById(R.id.rela_detail_refresh).performClick();
		// Refresh reloads d.url, the screen's first URL, not the b.html it navigated to.
		assertEquals(d.url, loaded(d.webView));
		d.findViewById(R.id.backBtn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
	}

	@Test
	public void everyJsCallReachesItsEffect() throws Exception {
		WebDetailActivity d = helpLink();
		// The bridge is the JavaScript interface registered under the name "android".
		WebDetailJsBridge js = (WebDetailJsBridge) shadowOf(d.webView).getJavascriptInterface("android");
		begin(d.webView);
		end(d.webView);
		assertFalse(shown(d, R.id.rela_detail_refresh));
		// On this help-linked page, end left the refresh bar hidden; exit is what shows it.
		js.exit();
		assertTrue(shown(d, R.id.rela_detail_refresh));
		js.copy("WLZ1");
		assertEquals("已复制到剪贴板", popup());
		js.share("u", "", "t", "");
		assertEquals("t", started(d).getStringExtra("title"));
		js.mingpian_share("img");
		assertEquals(d.url, started(d).getStringExtra("url"));
		// rect with "0" to "4" opens these screens in this order.
		Class<?>[] screens = { ZhuanQianActivity.class, WallActivity.class, WallOffersActivity.class, WeiXinActivity.class, DuiHuanActivity.class };
		for (int i = 0; i < screens.length; i++) {
			js.rect("" + i);
			assertEquals(screens[i].getName(), screen(d));
		}
		js.openweb(SERVER_URL);
		assertEquals(SERVER_URL, started(d).getDataString());
		js.yaoqing();
		assertEquals(YaoQingActivity.class.getName(), screen(d));
		js.open_weixin();
		assertEquals("com.tencent.mm", started(d).getComponent().getPackageName());
		// checkActivities(true) makes starts fail when no activity resolves the Intent, so the
		// second open_weixin shows the not-installed toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		js.open_weixin();
		assertEquals("您尚未安装微信或安装的版本不支持", popup());
		go(d.webView, SERVER_URL + "b.html");
		assertEquals(SERVER_URL + "b.html", loaded(d.webView));
		end(d.webView);
		assertTrue(shown(d, R.id.rela_detail_refresh));
		js.refresh();
		assertEquals(d.url, loaded(d.webView));
		js.rectnew("1");
		// The "out:" prefix is dropped and the rest of the URL opens in a new detail screen.
		go(d.webView, "out:" + SERVER_URL);
		WebDetailActivity out = next(d);
		assertEquals(SERVER_URL, out.url);
		out.findViewById(R.id.backBtn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(out).getResultCode());
		js.finish();
		idle();
		assertTrue(d.isFinishing());
	}

	@Test
	public void apkLinkDownloadsWithProgressToInstallerOrSaysItFailed() throws Exception {
		// The APK download writes to external storage, which must report as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		WebDetailActivity d = helpLink();
		go(d.webView, SERVER_URL + "download/game.apk");
		assertEquals("开始下载 game", ShadowToast.getTextOfLatestToast());
		ShadowNotificationManager notes = shadowOf((NotificationManager) d.getSystemService(Context.NOTIFICATION_SERVICE));
		// Polls for the progress notification for up to 100 rounds of 100 ms looper time plus a 20
		// ms real sleep, because the download runs on another thread.
		for (int i = 0; i < 100 && notes.getAllNotifications().isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(notes.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("正在下载 "));
		until(() -> shadowOf(d).peekNextStartedActivity() != null);
		Intent install = started(d);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(262144, new File(install.getData().getPath()).length());
		// The progress notification is removed once the download completes.
		assertTrue(notes.getAllNotifications().isEmpty());
		go(d.webView, SERVER_URL + "missing/game.apk");
		until(() -> "下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		// A failed download starts no installer, so started returns null.
		assertNull(started(d));
		// A query after ".apk" still counts as an APK link, and the name "game" is taken from the
		// path's last segment.
		go(d.webView, SERVER_URL + "missing/game.apk?from=help/1");
		assertEquals("开始下载 game", ShadowToast.getTextOfLatestToast());
		until(() -> "下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 群号与加群链接来自服务器；按钮交给手Q，没有手Q时提示 */
	static void checkQq(BaseActivity a) throws Exception {
		// Waits for the group number from the server's qqqun reply, which is the part after the
		// vertical bar in "...|600100200".
		until(() -> text(a, R.id.helpQqGroupTxt).equals("600100200"));
		a.findViewById(R.id.helpQqGroupBtn).performClick();
		assertEquals(SERVER_URL + "qqqun.html", started(a).getDataString());
		a.findViewById(R.id.helpQqBtn).performClick();
		assertTrue(started(a).getDataString().startsWith("mqqwpa:"));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With unresolvable Intents now failing, both buttons show the same not-installed toast.
		for (int id : new int[] { R.id.helpQqBtn, R.id.helpQqGroupBtn }) {
			a.findViewById(id).performClick();
			assertEquals("您尚未安装手Q或安装的版本不支持", popup());
		}
	}

	@Test
	public void helpShowsQqGroupAndFaqWhoseLinksOpenDetail() throws Exception {
		HelpActivity help = click(main("10001"), R.id.fanganTit);
		assertEquals("http://www.app.example/help/question_android.html", loaded(help.webView));
		// Titles are fed through the WebChromeClient: a normal title keeps the WebView visible,
		// and the not-found title hides it.
		shadowOf(help.webView).getWebChromeClient().onReceivedTitle(help.webView, "常见问题");
		assertEquals(View.VISIBLE, help.webView.getVisibility());
		shadowOf(help.webView).getWebChromeClient().onReceivedTitle(help.webView, "找不到网页");
		assertEquals(View.GONE, help.webView.getVisibility());
		go(help.webView, SERVER_URL + "a4.html");
		// A link inside help opens a detail screen and passes its address as the url extra.
		assertEquals(SERVER_URL + "a4.html", started(help).getStringExtra("url"));
		checkQq(help);
	}

	@Test
	public void linkScreenFromSettingsShowsQqGroup() throws Exception {
		// Avatar to settings, then link_layout to the link screen, each step waiting on and
		// following the started Intent.
		checkQq(click(click(main("10001"), R.id.userPhotoImg), R.id.link_layout));
	}
}
