package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenretro.wuliaozhuan.utils.NetworkUtils;

class WebDetailWebViewClient extends WebViewClient {
	final WebDetailActivity activity;

	WebDetailWebViewClient(WebDetailActivity paramWebDetailActivity) {
		this.activity = paramWebDetailActivity;
	}

	public void onPageFinished(WebView paramWebView, String paramString) {
		if ((this.activity.act.equals("szkb")) || (this.activity.loadingInPlace)) {
			this.activity.pageLoaded = true;
			this.activity.handler.sendEmptyMessage(1);
		}
		super.onPageFinished(paramWebView, paramString);
	}

	public void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		if (!NetworkUtils.isConnected(this.activity.activityContext)) {
			this.activity.pageLoaded = true;
			this.activity.handler.sendEmptyMessage(2);
		} else {
			this.activity.pageLoaded = false;
			new Thread(new PageLoadTimeoutRunnable(this)).start();
			this.activity.handler.sendEmptyMessage(0);
		}
		super.onPageStarted(paramWebView, paramString, paramBitmap);
	}

	public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {

		this.activity.loadingInPlace = false;
		Intent localIntent;
		if (paramString.indexOf(".apk") > -1) {

			String str1 = paramString.substring(
					1 + paramString.lastIndexOf("/", paramString.lastIndexOf(".apk")),
					paramString.lastIndexOf(".apk"));
			new DownloadTask(this.activity.activityContext, str1, paramString);
			this.activity.handler.sendEmptyMessage(1);
		} else {

			if (this.activity.rectMode == 0) {
				this.activity.loadingInPlace = true;
				this.activity.webView.loadUrl(paramString);
			} else {
				localIntent = new Intent(this.activity.activityContext,
						WebDetailActivity.class);
				// an "out:" prefix marks a link opened as an outside page
				if (paramString.indexOf("out:") == 0) {
					paramString = paramString.replaceFirst("out:", "");

					localIntent.putExtra("isOutUrl", true);
				}
				localIntent.putExtra("url", paramString);
				localIntent.putExtra("act", this.activity.act);
				if (this.activity.act.equals("szkb")) {
					localIntent.putExtra("title", this.activity.title);
				}
				this.activity.startActivity(localIntent);
			}
		}
		return true;
	}
}
