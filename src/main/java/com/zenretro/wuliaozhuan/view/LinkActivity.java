/*
 * Contact screen with QQ and QQ-group buttons. initData starts LinkQqGroupTask, shows a fixed
 * group number and wires the back, QQ and group listeners. The setup matches HelpActivity's,
 * without the WebView.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Bundle;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;

public class LinkActivity extends BaseActivity {

	String qqGroupUrl = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY";

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_link);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The task is created for its effect; no reference is kept.
		new LinkQqGroupTask(this);
		((TextView) findViewById(R.id.helpQqGroupTxt)).setText("123456789");
		findViewById(R.id.backBtn)
				.setOnClickListener(new LinkCloseListener(this));
		findViewById(R.id.helpQqBtn)
				.setOnClickListener(new LinkQqListener(this));
		findViewById(R.id.helpQqGroupBtn).setOnClickListener(
				new LinkQqGroupListener(this));
	}

}
