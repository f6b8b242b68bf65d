/*
 * Opens EditActivity from the settings screen, types into the QQ field and submits it. It then
 * checks the toast text, the cached user, the settings screen and the server record. edit also
 * asserts the screen was started for result with request code 0, the code under which the settings
 * screen gets the edit result back.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zenretro.wuliaozhuan.R;

@RunWith(RobolectricTestRunner.class)
public class EditTest extends TestSupport {

	/** 在设置页点某一项，打开修改页 */
	private static EditActivity edit(SettingActivity setting, int item) throws Exception {
		setting.findViewById(item).performClick();
		assertEquals(0, shadowOf(setting).peekNextStartedActivityForResult().requestCode);
		return follow(setting);
	}

	static String submit(EditActivity edit, String value) throws Exception {
		((EditText) edit.findViewById(R.id.inputQq)).setText(value);
		// Resetting toasts makes popup report only the message raised by this submit.
		ShadowToast.reset();
		edit.findViewById(R.id.editSubmitBtn).performClick();
		return popup();
	}

	@Test
	public void editQqShowsCurrentValueSendsItAndReloadsUser() throws Exception {
		SettingActivity setting = setting(main("10001"));
		EditActivity edit = edit(setting, R.id.qq_layout);
		assertEquals("修改QQ号", text(edit, R.id.titleTxt));
		assertEquals("10001", text(edit, R.id.inputQq));

		// The padded input is trimmed before it is sent, so the cache, the settings screen and the
		// server all end up with "123456".
		assertEquals("修改成功", submit(edit, " 123456 "));
		until(() -> "123456".equals(cached("qq")));
		edit.findViewById(R.id.backBtn).performClick();
		back(setting, edit);
		until(() -> "123456".equals(text(setting, R.id.qq)));
		assertEquals("123456", server("10001", "qq"));
	}

	@Test
	public void emptyValueIsSentAndServerMessageShown() throws Exception {
		// User 10002 has no QQ yet, so the title uses the "set" wording and the field starts
		// empty.
		SettingActivity setting = setting(main("10002"));
		EditActivity edit = edit(setting, R.id.qq_layout);
		assertEquals("设置QQ号", text(edit, R.id.titleTxt));
		assertEquals("", text(edit, R.id.inputQq));
		// An all-space value is still sent, the message shown comes back from the server, and the
		// stored value stays empty.
		assertEquals("内容不能为空", submit(edit, "  "));
		assertEquals("", server("10002", "qq"));
	}
}
