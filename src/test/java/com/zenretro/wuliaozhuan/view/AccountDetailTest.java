/*
 * Robolectric test that walks from the main screen's balance area into DetailActivity and through
 * every list button, using TestSupport helpers and the data served for user 10001.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenretro.wuliaozhuan.R;

/**
 * 收支明细：主界面余额区打开明细，各按钮打开对应类型的列表
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailTest extends TestSupport {

	@Test
	public void balanceOpensDetailWhoseButtonsOpenTypedLists() throws Exception {
		MainActivity main = main("10001");
		main.findViewById(R.id.leftJifenbao).performClick();
		assertTrue(follow(main) instanceof DetailActivity);
		main.findViewById(R.id.leijiJifenbao).performClick();
		// The DetailActivity from the second click is the one checked; 0.10 and 10 are the figures
		// expected for that user.
		DetailActivity detail = follow(main);
		assertEquals("0.10", text(detail, R.id.detailone));
		assertEquals("10", text(detail, R.id.detailtwo));

		// 各按钮打开对应类型的列表，行显示金额与说明（时间格式串在代码中隐去）
		int[] buttons = {R.id.detail_listfencheng, R.id.detail_listfahongbao, R.id.detail_listqianghongbao,
				R.id.detail_listsign, R.id.other_open, R.id.detail_listrecord, R.id.withdraw_open};
		// Parallel to buttons: types[i] is the act extra that buttons[i] must send.
		String[] types = {"fencheng", "fa_hongbao", "qiang_hongbao", "sign", "other", "", "tixian"};
		DetailListActivity list = null;
		for (int i = 0; i < buttons.length; i++) {
			detail.findViewById(buttons[i]).performClick();
			assertEquals(types[i], shadowOf(detail).peekNextStartedActivity().getStringExtra("act"));
			// list keeps the last opened screen, so after the loop it is the tixian list.
			final DetailListActivity opened = list = follow(detail);
			assertTrue(types[i], waitFor(() -> opened.listView.getChildCount() > 0));
		}
		// The tixian list for this user holds a single withdrawal row.
		assertEquals(1, list.listView.getChildCount());
		assertEquals("-0.50元", text(list.listView.getChildAt(0), R.id.detail_item_lcc));
		assertEquals("提现到微信", text(list.listView.getChildAt(0), R.id.detail_item_message));
	}
}
