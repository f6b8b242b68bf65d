/*
 * Runs JavaScript in the WebView with id webView of the given Activity. The static okContext is
 * kept for callers, while doScript works only from its context argument.
 */
package com.zenretro.wuliaozhuan.wall;

import android.app.Activity;
import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zenretro.wuliaozhuan.R;

/**
 * 向网页执行脚本
 */
public class WallUtils {
	/**
	 * 接收脚本的网页所在的上下文，未设置时doScript不执行
	 */
	public static Context okContext;

	/**
	 * 在上下文页面的WebView中执行JS脚本
	 * @param context	网页所在的Activity，为空时不执行
	 * @param callback	接收脚本返回值的ValueCallback，可为null
	 * @param script	要执行的脚本
	 */
	public static void doScript(Context context, ValueCallback<String> callback, String script) {
		// A null or non-Activity context fails instanceof, so nothing runs; evaluateJavascript
		// must be called on the main thread.
		if (context instanceof Activity) {
			WebView webView = (WebView) ((Activity) context).findViewById(R.id.webView);
			if (webView != null) {
				webView.evaluateJavascript(script, callback);
			}
		}
	}
}
