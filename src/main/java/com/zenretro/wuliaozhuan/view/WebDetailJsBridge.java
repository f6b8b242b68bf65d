/*
 * Object exposed to page JavaScript. Its @JavascriptInterface methods run on a WebView background
 * thread, so nearly all of them only post a coded Message to WebDetailActivity.handler, which does
 * the UI work. Only rectnew writes activity state directly, and only yaoqing starts an activity
 * itself.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.os.Message;
import android.webkit.JavascriptInterface;

final class WebDetailJsBridge {
	final WebDetailActivity activity;

	WebDetailJsBridge(WebDetailActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void copy(String text) {
		Message msg = new Message();
		msg.what = -3;
		msg.obj = text;
		this.activity.handler.sendMessage(msg);
	}

	@JavascriptInterface
	public void exit() {
		// pageLoaded is set before message 1 so that a pending PageLoadTimeoutRunnable sees it and
		// does not send 2.
		this.activity.pageLoaded = true;
		this.activity.handler.sendEmptyMessage(1);
	}

	@JavascriptInterface
	public void finish() {
		this.activity.handler.sendEmptyMessage(-1);
	}

	@JavascriptInterface
	public void mingpian_share(String imgUrl) {
		Message msg = new Message();
		msg.what = -2;
		msg.obj = imgUrl;
		this.activity.handler.sendMessage(msg);
	}

	@JavascriptInterface
	public void open_weixin() {
		this.activity.handler.sendEmptyMessage(-6);
	}

	@JavascriptInterface
	public void openweb(String url) {
		Message msg = new Message();
		msg.what = -8;
		msg.obj = url;
		this.activity.handler.sendMessage(msg);
	}

	@JavascriptInterface
	public void rect(String screen) {

		Message msg = new Message();
		msg.what = -4;
		msg.obj = screen;
		this.activity.handler.sendMessage(msg);
	}

	@JavascriptInterface
	public void rectnew(String mode) {
		// rectMode is read by WebDetailWebViewClient.shouldOverrideUrlLoading, where 0 loads links
		// in the same WebView and any other value opens a new WebDetailActivity. A non-numeric
		// mode throws NumberFormatException.
		this.activity.rectMode = Integer.parseInt(mode);
	}

	@JavascriptInterface
	public void refresh() {
		this.activity.handler.sendEmptyMessage(-7);
	}

	@JavascriptInterface
	public void share(String url, String imgUrl,
			String title, String content) {
		Message msg = new Message();
		msg.what = -5;
		// The parts are joined with '|' so handler case -5 can split them again; a null argument
		// becomes the text "null".
		msg.obj = url + "|" + imgUrl + "|"
				+ title + "|" + content;
		this.activity.handler.sendMessage(msg);
	}

	@JavascriptInterface
	public void yaoqing() {
		Intent intent = new Intent(this.activity.activityContext,
				YaoQingActivity.class);
		intent.putExtra("selTab", "1");
		this.activity.startActivityForResult(intent, 3);
	}
}
