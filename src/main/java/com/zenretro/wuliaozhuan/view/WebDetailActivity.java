/*
 * In-app browser. initData reads url, act, title and the return flags from the Intent, sets up the
 * WebView and loads the url once. WebDetailJsBridge, registered under the name android, and
 * WebDetailWebViewClient both work on this activity's fields. The handler drives navigation, with
 * message -1 shared by the back key, and shareMingpian passes the current url and a card image to
 * ShareActivity.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;

/**
 * 网页详情（快报、公告、教程、名片等），页面通过JS接口"android"与应用交互
 */
@SuppressLint({ "HandlerLeak", "JavascriptInterface" })
public class WebDetailActivity extends BaseActivity {
	/**
	 * 返回时是否带回RESULT_OK
	 */
	boolean isOutUrl;
	/**
	 * 页面是否已加载完成
	 */
	boolean pageLoaded;
	/**
	 * 链接是否在本页打开
	 */
	boolean loadingInPlace;
	/**
	 * 链接打开方式：0 本页打开，其它新开页面
	 */
	int rectMode = 0;

	String act;

	// Kept after loading so shareMingpian can share the same page address.
	String url;

	String title;

	WebView webView;

	Handler handler = new WebDetailHandler(this);

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_web_detail);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		// Defaults to an empty string, so act is never null even when the extra is missing.
		act = intent.hasExtra("act") ? intent.getStringExtra("act") : "";
		title = intent.getStringExtra("title");
		// isreturn为"1"时同样带回结果
		isOutUrl = intent.getBooleanExtra("isOutUrl", false) || "1".equals(intent.getStringExtra("isreturn"));
		// Without a title extra, the layout's own title text stays.
		if (title != null) {
			((TextView) findViewById(R.id.titleTxt)).setText(title);
		}
		findViewById(R.id.backBtn).setOnClickListener(new WebDetailBackListener(this));
		findViewById(R.id.rela_detail_refresh).setOnClickListener(new WebDetailRefreshListener(this));

		webView = (WebView) findViewById(R.id.webView);
		// Settings, bridge and client are all in place before loadUrl, so the first page already
		// sees them.
		setupWebView(webView, false);
		webView.addJavascriptInterface(new WebDetailJsBridge(this), "android");
		webView.setWebViewClient(new WebDetailWebViewClient(this));
		webView.loadUrl(url);
	}

	/**
	 * 分享我的名片
	 * @param imgUrl	名片图片地址
	 */
	void shareMingpian(String imgUrl) {
		Intent intent = new Intent(activityContext, ShareActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("imgurl", imgUrl);
		// Title and content come from string resources, not from the page; ShareActivity reads
		// these four extras.
		intent.putExtra("title", getString(R.string.txt_default_share_title));
		intent.putExtra("content", getString(R.string.txt_default_share_content));
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 与返回按钮相同
			handler.sendEmptyMessage(-1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
