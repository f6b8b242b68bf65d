/*
 * Help screen with a WebView for the help page and buttons for QQ contact and the QQ group.
 * setupLayout sets the WebView's chrome and page clients and loads the page. initData starts
 * HelpQqGroupTask, sets the group number label and wires the back and QQ buttons.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;

public class HelpActivity extends BaseActivity {

	WebView webView;

	String qqGroupUrl = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY";

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_help);
		webView = (WebView) findViewById(R.id.webView);
		setupWebView(webView, false);
		webView.setWebChromeClient(new HelpChromeClient(this));
		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.loadUrl("http://www.app.example/help/question_android.html");
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The task is created only for its effect; no reference to it is kept.
		new HelpQqGroupTask(this);
		((TextView) findViewById(R.id.helpQqGroupTxt)).setText("123456789");
		findViewById(R.id.backBtn)
				.setOnClickListener(new HelpCloseListener(this));
		findViewById(R.id.helpQqBtn).setOnClickListener(
				new HelpQqListener(this));
		findViewById(R.id.helpQqGroupBtn).setOnClickListener(
				new HelpQqGroupListener(this));
	}

}
