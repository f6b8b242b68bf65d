package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.UserCache;
import com.zenretro.wuliaozhuan.utils.OfferWallManager;

@RunWith(RobolectricTestRunner.class)
public class ZhuanQianTest {

	@BeforeClass
	public static void up() throws Exception {
		TestSupport.startServer();
	}

	@AfterClass
	public static void down() throws Exception {
		TestSupport.stopServer();
	}

	@Before
	public void reset() throws Exception {
		TestSupport.resetStatics();
		Field f = OfferWallManager.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** 已登录用户 10001 打开主界面，点“赚钱”进入任务页 */
	static ActivityController<MainActivity> main() {
		UserCache.saveUser(RuntimeEnvironment.getApplication(), new HashMap<String, Object>(Map.of("uid", "10001", "jifenbao", "0.80")));
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	static ZhuanQianActivity hub(MainActivity main) throws Exception {
		main.findViewById(R.id.mainZhuanQianItemBtn).performClick();
		return TestSupport.follow(main);
	}

	static String text(ZhuanQianActivity hub, int id) {
		return ((TextView) hub.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.popup_text)).getText().toString();
	}

	@Test
	public void hubShowsBannerAndRedDotsAndBannerOpensKbUrl() throws Exception {
		ZhuanQianActivity hub = hub(main().get());
		assertTrue(TestSupport.waitFor(() -> "赚钱快报".equals(text(hub, R.id.kb_title))));
		assertTrue(TestSupport.waitFor(() -> hub.findViewById(R.id.fahongbao_show).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, hub.findViewById(R.id.gg_show).getVisibility());
		assertEquals(View.GONE, hub.findViewById(R.id.do_share).getVisibility());
		hub.findViewById(R.id.hqt_container).performClick();
		Intent web = shadowOf(hub).getNextStartedActivity();
		assertEquals("http://127.0.0.1:8765/kuaibao.html", web.getStringExtra("url"));
		assertEquals("赚钱快报", web.getStringExtra("title"));
	}

	@Test
	public void signInOncePerDay() throws Exception {
		ZhuanQianActivity hub = hub(main().get());
		hub.findViewById(R.id.kaixin_button).performClick();
		assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.confirm_label)).getText().toString().startsWith("签到成功"));
		assertTrue(TestSupport.waitFor(() -> "0.90".equals(UserCache.getUser(hub).get("jifenbao"))));
		dialog.findViewById(R.id.confirm_button).performClick();
		assertFalse(dialog.isShowing());
		Intent web = shadowOf(hub).getNextStartedActivity();
		assertEquals("http://127.0.0.1:8765/kuaibao.html", web.getStringExtra("url"));

		hub.findViewById(R.id.kaixin_button).performClick();
		assertTrue(TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && toast().contains("已经签到")));
	}

	@Test
	public void signWithoutServerShowsNoDialog() throws Exception {
		TestSupport.stopServer();
		try {
			ZhuanQianActivity hub = hub(main().get());
			hub.findViewById(R.id.kaixin_button).performClick();
			assertTrue(TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
			assertEquals("", toast());
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals("", text(hub, R.id.kb_title));
		} finally {
			TestSupport.startServer();
		}
	}
}
