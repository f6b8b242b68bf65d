/*
 * Shows a one-field editor for a single profile value, chosen by the intent's "act" extra: "qq",
 * "weixin" or "username". initData reads the cached user map and runs the matching init method,
 * which sets the title, the hint text and the prefilled input. It then wires the back and submit
 * listeners. The back key also finishes with RESULT_OK.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;

import java.util.HashMap;

public class EditActivity extends BaseActivity {

	HashMap<String, Object> userInfo;

	String actType;

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_edit);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		userInfo = getCachedData();
		findViewById(R.id.backBtn).setOnClickListener(
				new EditBackListener(this));

		// A missing or unknown act value runs none of the three init methods, so the layout keeps
		// its own title and an empty field.
		actType = this.getIntent().getStringExtra("act");

		if (actType != null && actType.equals("qq")) {
			initQqEditor();
		}

		if (actType != null && actType.equals("weixin")) {
			initWeixinEditor();
		}

		if (actType != null && actType.equals("username")) {
			initUsernameEditor();
		}

		findViewById(R.id.editSubmitBtn).setOnClickListener(
				new EditSubmitListener(this));
	}

	private void initQqEditor() {
		((TextView) findViewById(R.id.titleTxt)).setText("设置QQ号");
		((TextView) findViewById(R.id.hdInfo))
				.setText("设置qq号方便会员之间相互联系和学习");
		// The title switches to its edit wording, and the field is prefilled, only when the value
		// exists and is not blank. The cursor then goes to the end: a stored 12345 gives the text
		// "12345" with selection 5.
		if (userInfo.containsKey("qq") && userInfo.get("qq") != null
				&& !String.valueOf(userInfo.get("qq")).equals("")) {
			((TextView) findViewById(R.id.titleTxt)).setText("修改QQ号");
			((EditText) findViewById(R.id.inputQq)).setText(String
					.valueOf(userInfo.get("qq")));
			((EditText) findViewById(R.id.inputQq)).setSelection(String.valueOf(
					userInfo.get("qq")).length());
		}
	}

	private void initUsernameEditor() {
		((TextView) findViewById(R.id.titleTxt)).setText("设置昵称");
		((TextView) findViewById(R.id.hdInfo)).setText("");
		// The nickname also goes into the inputQq field, with the same non-blank check and
		// cursor-to-end step as the other editors.
		if (userInfo.containsKey("username")
				&& userInfo.get("username") != null
				&& !String.valueOf(userInfo.get("username")).equals("")) {
			((TextView) findViewById(R.id.titleTxt)).setText("修改昵称");
			((EditText) findViewById(R.id.inputQq)).setText(String
					.valueOf(userInfo.get("username")));
			((EditText) findViewById(R.id.inputQq)).setSelection(String.valueOf(
					userInfo.get("username")).length());
		}
	}

	private void initWeixinEditor() {
		((TextView) findViewById(R.id.titleTxt)).setText("设置微信号");
		((TextView) findViewById(R.id.hdInfo))
				.setText("设置微信号方便会员之间相互联系和学习");
		if (userInfo.containsKey("weixin") && userInfo.get("weixin") != null
				&& !String.valueOf(userInfo.get("weixin")).equals("")) {
			((TextView) findViewById(R.id.titleTxt)).setText("修改微信号");
			((EditText) findViewById(R.id.inputQq)).setText(String
					.valueOf(userInfo.get("weixin")));
			((EditText) findViewById(R.id.inputQq)).setSelection(String.valueOf(
					userInfo.get("weixin")).length());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Any back press reports RESULT_OK to the caller before the default back handling runs.
		case KeyEvent.KEYCODE_BACK:
			finishWithResult(RESULT_OK);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
