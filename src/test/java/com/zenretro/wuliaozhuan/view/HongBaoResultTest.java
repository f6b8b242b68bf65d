/*
 * Builds HongBaoResultActivity straight from an explicit intent. It checks the initial texts, the
 * tab selection, the empty list, the tab toasts, the end button, and both ways of leaving. The end
 * button evaluates script in whatever activity WallUtils.okContext points at. The test sets that
 * static to a throwaway page only for the click and clears it afterwards, so it cannot leak into
 * other tests.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.wall.WallUtils;

/**
 * 红包结果界面：只由显式Intent打开
 */
@RunWith(RobolectricTestRunner.class)
public class HongBaoResultTest extends TestSupport {

	private HongBaoResultActivity open() {
		return Robolectric.buildActivity(HongBaoResultActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HongBaoResultActivity.class)).setup().get();
	}

	@Test
	public void opensWithItsTextsButtonsAndEmptyList() throws Exception {
		HongBaoResultActivity result = open();
		// After idle the loading progress dialog must already be closed, while the list stays
		// empty.
		idle();
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
		assertEquals("你好，我", text(result, R.id.userName));
		assertTrue(text(result, R.id.hbdesc).startsWith("红包说明：\n1.每个人只能拆一次红包"));
		// The sent tab starts selected and the received tab does not.
		assertTrue(result.findViewById(R.id.hb_button_sent).isSelected());
		assertFalse(result.findViewById(R.id.hb_button_received).isSelected());
		assertEquals(0, result.listView.getAdapter().getCount());

		result.findViewById(R.id.hb_tab_summary).performClick();
		assertEquals("汇总", ShadowToast.getTextOfLatestToast());
		result.findViewById(R.id.hb_tab3).performClick();
		assertEquals("Tab3", ShadowToast.getTextOfLatestToast());

		// 结束按钮在打开它的网页中执行脚本
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		// The layout must contain a view with id webView, since the click's script is read back
		// from page.findViewById(R.id.webView).
		page.setContentView(R.layout.activity_help);
		WallUtils.okContext = page;
		result.findViewById(R.id.btn_end).performClick();
		WallUtils.okContext = null;
		assertEquals("isapp_onhbfinish()", shadowOf((WebView) page.findViewById(R.id.webView)).getLastEvaluatedJavascript());
	}

	@Test
	public void titleBackAndBackKeyReturnResultOk() throws Exception {
		HongBaoResultActivity result = open();
		result.findViewById(R.id.hb_back).performClick();
		assertTrue(result.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());

		result = open();
		// The back key, sent as a full down/up pair, must give the same RESULT_OK as the title
		// back button.
		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(result.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
	}
}
