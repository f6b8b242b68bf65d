/*
 * Checks the task hub that main's earn button opens. It covers the banner title and red dots
 * filled after loading, and the banner opening the kuaibao page. It also covers daily sign-in,
 * whose dialog reports success, raises jifenbao to "0.90" and leads to the same page, with a
 * second sign-in only giving a notice. With the server stopped, signing in shows nothing at all.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class ZhuanQianTest extends TestSupport {

	/** 主界面点“赚钱”进入任务页 */
	static ZhuanQianActivity hub(MainActivity main) throws Exception {
		main.findViewById(R.id.mainZhuanQianItemBtn).performClick();
		return follow(main);
	}

	@Test
	public void hubShowsBannerAndRedDotsAndBannerOpensKbUrl() throws Exception {
		ZhuanQianActivity hub = hub(main("10001"));
		// The title arrives after a server reply, so it is polled rather than read at once.
		until(() -> "赚钱快报".equals(text(hub, R.id.kb_title)));
		until(() -> hub.findViewById(R.id.fahongbao_show).getVisibility() == View.VISIBLE);
		// For this user, the ad and share dots stay hidden.
		assertEquals(View.GONE, hub.findViewById(R.id.gg_show).getVisibility());
		assertEquals(View.GONE, hub.findViewById(R.id.do_share).getVisibility());
		hub.findViewById(R.id.hqt_container).performClick();
		Intent web = shadowOf(hub).getNextStartedActivity();
		assertEquals("http://127.0.0.1:8765/kuaibao.html", web.getStringExtra("url"));
		assertEquals("赚钱快报", web.getStringExtra("title"));
	}

	@Test
	public void signInOncePerDay() throws Exception {
		ZhuanQianActivity hub = hub(main("10001"));
		hub.findViewById(R.id.kaixin_button).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(text(dialog, R.id.confirm_label).startsWith("签到成功"));
		// The user cache updates after the reply, so the balance is polled.
		until(() -> "0.90".equals(UserCache.getUser(hub).get("jifenbao")));
		dialog.findViewById(R.id.confirm_button).performClick();
		assertFalse(dialog.isShowing());
		// Confirming the dialog opens the kuaibao page, the same one the banner opens.
		Intent web = shadowOf(hub).getNextStartedActivity();
		assertEquals("http://127.0.0.1:8765/kuaibao.html", web.getStringExtra("url"));

		hub.findViewById(R.id.kaixin_button).performClick();
		// The toast is checked to exist before its text is read; a repeat sign-in on the same day
		// only gives this notice.
		until(() -> ShadowToast.getLatestToast() != null && popup().contains("已经签到"));
	}

	@Test
	public void signWithoutServerShowsNoDialog() throws Exception {
		MainActivity main = main("10001");
		// The server is stopped only after main is built, so only the hub and sign-in run without
		// it; finally restarts it for later tests.
		stopServer();
		try {
			ZhuanQianActivity hub = hub(main);
			hub.findViewById(R.id.kaixin_button).performClick();
			// These checks run right after the click, with no waiting.
			assertEquals("", popup());
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals("", text(hub, R.id.kb_title));
		} finally {
			startServer();
		}
	}
}
