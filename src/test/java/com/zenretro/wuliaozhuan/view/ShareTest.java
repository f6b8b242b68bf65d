/*
 * Covers the share screens. doShare opens the invite screen for 10001, presses its share button
 * and sets a last known GPS location, so shared content carries coordinates. share presses a
 * button and returns the n-th message logged under the ShareSDK tag, which holds the platform name
 * and the share parameters; has checks such a message. The tests cover default share texts, share
 * info saved in InviteInfoCache either replacing those texts or turning into a message, the share
 * screen opened through a page's script bridge, and a share that fails once the location service
 * is removed.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.InviteInfoCache;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends TestSupport {
	private static final String IMG = "http://127.0.0.1:8765/none.jpg";

	/** 邀请页分享按钮打开的分享页，定位在 (31.5, 120.25) */
	private static DoShareActivity doShare() throws Exception {
		// YaoQingTest.yaoQing supplies the invite screen for this user, opened through the linkF3
		// button.
		YaoQingActivity yq = YaoQingTest.yaoQing("10001", R.id.linkF3);
		yq.findViewById(R.id.yaoqing_share_button).performClick();
		DoShareActivity share = follow(yq);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.5);
		here.setLongitude(120.25);
		// The location is set after the share screen is built, so it only reaches shares made by
		// later button presses.
		shadowOf((LocationManager) share.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		return share;
	}

	/** 点按钮后替身平台收到的第 n 条分享（平台名加内容） */
	private static String share(BaseActivity activity, int id, int n) {
		activity.findViewById(id).performClick();
		// The index n counts log entries across the whole test, so buttons must be pressed in
		// order with one share each; a press that logs nothing shifts every later index.
		return ShadowLog.getLogsForTag("ShareSDK").get(n).msg;
	}

	/** s 以平台名开头且含各项 */
	private static void has(String s, String... parts) {
		for (String part : parts) {
			// parts[0] is the platform name with a trailing space, for example "QQ ", so
			// startsWith pins the platform and the space keeps it from matching a longer name.
			// Every part, including parts[0], must also occur somewhere in the message, and the
			// whole message is the failure text.
			assertTrue(s, s.contains(part) && s.startsWith(parts[0]));
		}
	}

	@Test
	public void doShareButtonsShareDefaultTextsAndCopyTheLink() throws Exception {
		DoShareActivity activity = doShare();
		int[] ids = { R.id.shareto, R.id.share_to_qq, R.id.share_to_wx, R.id.share_to_sina, R.id.share_to_msg };
		String[] platforms = { "Wechat ", "QQ ", "QZone ", "SinaWeibo ", "ShortMessage " };
		for (int i = 0; i < 5; i++) {
			String s = share(activity, ids[i], i);
			// Only the fourth button (i == 3) has a text ending in ">>10001"; the others end in a
			// comma.
			has(s, platforms[i], "title=无聊赚红包来啦", "url=10001", "latitude=31.5", "longitude=120.25", "filePath=null",
					"imageUrl=http://cdn.example/upload/sharehbimg.jpg", "text=无聊君给你发了一个红包，快来拆！" + (i == 3 ? ">>10001" : ","));
		}
		activity.findViewById(R.id.share_to_cp).performClick();
		assertEquals("10001", clip(activity));
		assertEquals("已复制到剪贴板", popup());
	}

	@Test
	public void cachedShareInfoIsSharedOrItsMessageShown() throws Exception {
		// The HashMap copies keep the maps mutable, since Map.of results are not. An entry whose
		// only key is the empty string carries a message that is shown instead of sharing, as the
		// sina button shows below. The qq entry, whose empty key maps to an empty value, is
		// shared; it is also reused for copy.
		HashMap<String, Object> qq = new HashMap<>(Map.of("", "", "img", IMG,
				"url", "http://127.0.0.1:8765/s/hongbao", "title", "抢红包啦", "content", "快来抢 "));
		InviteInfoCache.save(new HashMap<>(Map.of("qq", qq, "copy", qq, "sinaweibo", new HashMap<>(Map.of("", "暂未开放")))));
		DoShareActivity activity = doShare();
		has(share(activity, R.id.share_to_qq, 0), "QQ ", "url=http://127.0.0.1:8765/s/hongbao", "title=抢红包啦", "text=快来抢 ,",
				"imageUrl=" + IMG);
		activity.findViewById(R.id.share_to_sina).performClick();
		assertEquals("暂未开放", popup());
		// Still a single log entry: the blocked sina share logged nothing.
		assertEquals(1, ShadowLog.getLogsForTag("ShareSDK").size());
		activity.findViewById(R.id.share_to_cp).performClick();
		// The copied text is the cached content followed directly by the url.
		assertEquals("快来抢 http://127.0.0.1:8765/s/hongbao", clip(activity));
	}

	@Test
	public void pageShareOpensShareScreenWhoseSevenButtonsWork() throws Exception {
		YaoQingActivity yq = YaoQingTest.yaoQing("10001", R.id.linkF3);
		yq.findViewById(R.id.from_them_my_top_button).performClick();
		WebDetailActivity card = follow(yq);
		// Calls the bridge's share method directly, as a page script would; idle runs the posted
		// start so follow finds the share screen's Intent.
		new WebDetailJsBridge(card).share("http://p.example/a", IMG, "标题", "内容");
		idle();
		ShareActivity activity = follow(card);
		int[] ids = { R.id.share_wechat, R.id.share_wechat_moments, R.id.share_qq, R.id.share_qzone, R.id.share_weibo };
		String[] platforms = { "Wechat ", "WechatMoments ", "QQ ", "QZone ", "SinaWeibo " };
		for (int i = 0; i < 5; i++) {
			has(share(activity, ids[i], i), platforms[i], "url=http://p.example/a", "title=标题", "text=内容", "imageUrl=" + IMG);
		}
		activity.findViewById(R.id.share_copy).performClick();
		assertEquals("内容http://p.example/a", clip(activity));
		activity.findViewById(R.id.share_close).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aShareThatFailsSaysSo() throws Exception {
		DoShareActivity activity = doShare();
		((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).removeSystemService(Context.LOCATION_SERVICE);
		activity.findViewById(R.id.shareto).performClick();
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("ShareSDK").isEmpty());
	}
}
