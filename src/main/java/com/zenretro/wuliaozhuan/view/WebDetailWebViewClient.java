/*
 * WebViewClient for WebDetailActivity that drives its loading state through the shared pageLoaded,
 * loadingInPlace and rectMode fields and the activity's handler. onPageStarted arms a 30 s
 * PageLoadTimeoutRunnable and onPageFinished marks the page loaded. shouldOverrideUrlLoading
 * decides whether a link downloads an APK, loads in place, or opens a new WebDetailActivity.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenretro.wuliaozhuan.utils.NetworkUtils;

class WebDetailWebViewClient extends WebViewClient {
	final WebDetailActivity activity;

	WebDetailWebViewClient(WebDetailActivity activity) {
		this.activity = activity;
	}

	public void onPageFinished(WebView view, String url) {
		// act must not be null. Pages with other act values that were not loaded in place leave
		// pageLoaded false here, so the bridge's exit() is what marks them loaded before the timer
		// checks.
		if ((this.activity.act.equals("szkb")) || (this.activity.loadingInPlace)) {
			this.activity.pageLoaded = true;
			this.activity.handler.sendEmptyMessage(1);
		}
		super.onPageFinished(view, url);
	}

	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		if (!NetworkUtils.isConnected(this.activity.activityContext)) {
			// When offline, marking the page loaded stops any running timer from also sending
			// message 2.
			this.activity.pageLoaded = true;
			this.activity.handler.sendEmptyMessage(2);
		} else {
			this.activity.pageLoaded = false;
			// Each page start spawns its own timer thread, which checks the shared flag after 30
			// s.
			new Thread(new PageLoadTimeoutRunnable(this)).start();
			this.activity.handler.sendEmptyMessage(0);
		}
		super.onPageStarted(view, url, favicon);
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Cleared on every link, so onPageFinished treats only the in-place load below as
		// finished.
		this.activity.loadingInPlace = false;
		Intent intent;
		if (url.indexOf(".apk") > -1) {

			// Takes the text between the last '/' before the last ".apk" and that ".apk". For
			// example, ".../dl/game.apk" gives "game"; with no such '/', the name starts at index
			// 0.
			String appName = url.substring(
					1 + url.lastIndexOf("/", url.lastIndexOf(".apk")),
					url.lastIndexOf(".apk"));
			new DownloadTask(this.activity.activityContext, appName, url);
			this.activity.handler.sendEmptyMessage(1);
		} else {

			if (this.activity.rectMode == 0) {
				this.activity.loadingInPlace = true;
				this.activity.webView.loadUrl(url);
			} else {
				intent = new Intent(this.activity.activityContext,
						WebDetailActivity.class);
				// an "out:" prefix marks a link opened as an outside page
				if (url.indexOf("out:") == 0) {
					url = url.replaceFirst("out:", "");

					intent.putExtra("isOutUrl", true);
				}
				intent.putExtra("url", url);
				intent.putExtra("act", this.activity.act);
				if (this.activity.act.equals("szkb")) {
					intent.putExtra("title", this.activity.title);
				}
				this.activity.startActivity(intent);
			}
		}
		// Always returns true, so the WebView never loads the link on its own; each branch above
		// handles it.
		return true;
	}
}
