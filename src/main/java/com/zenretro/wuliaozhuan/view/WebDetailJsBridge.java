package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.os.Message;
import android.webkit.JavascriptInterface;

final class WebDetailJsBridge {
	final WebDetailActivity activity;

	WebDetailJsBridge(WebDetailActivity paramWebDetailActivity) {
		this.activity = paramWebDetailActivity;
	}

	@JavascriptInterface
	public void copy(String paramString) {
		Message localMessage = new Message();
		localMessage.what = -3;
		localMessage.obj = paramString;
		this.activity.handler.sendMessage(localMessage);
	}

	@JavascriptInterface
	public void exit() {
		this.activity.pageLoaded = true;
		this.activity.handler.sendEmptyMessage(1);
	}

	@JavascriptInterface
	public void finish() {
		this.activity.handler.sendEmptyMessage(-1);
	}

	@JavascriptInterface
	public void mingpian_share(String paramString) {
		Message localMessage = new Message();
		localMessage.what = -2;
		localMessage.obj = paramString;
		this.activity.handler.sendMessage(localMessage);
	}

	@JavascriptInterface
	public void open_weixin() {
		this.activity.handler.sendEmptyMessage(-6);
	}

	@JavascriptInterface
	public void openweb(String paramString) {
		Message localMessage = new Message();
		localMessage.what = -8;
		localMessage.obj = paramString;
		this.activity.handler.sendMessage(localMessage);
	}

	@JavascriptInterface
	public void rect(String paramString) {

		Message localMessage = new Message();
		localMessage.what = -4;
		localMessage.obj = paramString;
		this.activity.handler.sendMessage(localMessage);
	}

	@JavascriptInterface
	public void rectnew(String paramString) {
		this.activity.rectMode = Integer.parseInt(paramString);
	}

	@JavascriptInterface
	public void refresh() {
		this.activity.handler.sendEmptyMessage(-7);
	}

	@JavascriptInterface
	public void share(String paramString1, String paramString2,
			String paramString3, String paramString4) {
		Message localMessage = new Message();
		localMessage.what = -5;
		localMessage.obj = paramString1 + "|" + paramString2 + "|"
				+ paramString3 + "|" + paramString4;
		this.activity.handler.sendMessage(localMessage);
	}

	@JavascriptInterface
	public void yaoqing() {
		Intent localIntent = new Intent(this.activity.activityContext,
				YaoQingActivity.class);
		localIntent.putExtra("selTab", "1");
		this.activity.startActivityForResult(localIntent, 3);
	}
}
