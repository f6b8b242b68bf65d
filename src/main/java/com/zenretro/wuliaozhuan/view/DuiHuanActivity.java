/*
 * Hosts web pages in which a link carrying "dbnewopen" opens a new instance of the same class. All
 * instances share the static activityStack and needReload. shouldOverrideUrl turns marker words in
 * a link into navigation: open a child for a result, send a url back to the parent, pop to the
 * root, or pass .apk links to the system. onActivityResult loads a url sent back with result code
 * 100. onResume either reloads when needReload is set or calls the page's onDBNewOpenBack script.
 * Without a url extra, the first launch shows a one-time dialog recorded through ConfigsDBHelper;
 * later launches start DuiHuanLoadTask.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.app.AppConfig;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;
import com.zenretro.wuliaozhuan.utils.ImageLoader;

import java.util.Stack;

@SuppressLint({ "NewApi", "deprecation","SetJavaScriptEnabled", "HandlerLeak" })
public class DuiHuanActivity extends BaseActivity{
	protected String url;
	protected WebView webView;
	protected TextView titleView;
	// Shared by every instance and created by the first initData; entries are removed by
	// closeActivity, goBack and popActivitiesToRoot.
	private static Stack<Activity> activityStack;
	// 100 serves both as the request code for child pages and as the result code set in the
	// dbbackrefresh branch, which is the value onActivityResult checks.
	private int requestCode = 100;
	// Static, so a child that pops to the root can tell the root to reload in its onResume.
	protected static Boolean needReload = false;
	Handler handler = new DuiHuanHandler(this);
	
	private void showConfirmDialog() {
		AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The width is set to 280dp converted to pixels, applied after show() so the dialog window
		// already exists.
		lp.width = ImageLoader.dipToPx(this, 280);
		window.setAttributes(lp);
		window.setContentView(R.layout.newbye);
		window.findViewById(R.id.closedialog).setOnClickListener(new DuiHuanDialogConfirmListener(this,dlg));
		// 设置不可返回
		dlg.setCancelable(false);
		// 监听返回键
		dlg.setOnKeyListener(new DuiHuanKeyListener(this));
	}
	
	final void showRetryView(){
		hideAndShowIds(R.id.ll_retry, R.id.ll_loading);
		showIds(new int[]{R.id.detailbottom});// 最下面
		findViewById(R.id.repeat).setOnClickListener(new DuiHuanRefreshListener(this));
		handler.sendEmptyMessage(2);
	}
	protected void setupLayout() {
		setContentView(R.layout.webviewdpl);
	}
	public void closeActivity(Activity activity) {
		if (null != activity) {
			activityStack.remove(activity);
			activity.finish();
		}
	}
	// Keeps an empty url when no "url" extra was passed; that empty value selects the dialog or
	// load-task branch below.
	protected void initData(Bundle savedInstanceState) {
		url = getIntent().hasExtra("url") ? getIntent().getStringExtra("url") : "";
		initWebView();
		if (activityStack == null) {// 初始化Activity栈
			activityStack = new Stack<Activity>();
		}
		activityStack.push(this);// 将当前的activity压入栈
		titleView = (TextView) findViewById(R.id.hdtitle);
		findViewById(R.id.detailback).setOnClickListener(new DuiHuanBackClickListener(this));
		findViewById(R.id.checkacc).setOnClickListener(new ZhuanQianClickListener(this));
		webView.setWebChromeClient(new TitleChromeClient(this));
		webView.setWebViewClient(new PageWebViewClient(this));
		if (!url.equals("")) {
			webView.loadUrl(url);
			showIds(new int[]{R.id.detailbottom});// 最下面
		} else {
			String noticeShown = ConfigsDBHelper.getInstance(activityContext).getConfig("");
			// A null or empty stored value means the dialog has not been shown; "1" is saved
			// before showing it so it appears only once.
			if (noticeShown == null || noticeShown.equals("")) {
				ConfigsDBHelper.getInstance(activityContext).saveConfig("", "1");
				showConfirmDialog();
			} else {
				new DuiHuanLoadTask(this);//加载数据
			}
		}
	}
	
	protected void onReceivedTitle(WebView view, String title){
		titleView.setText(title);
	}
	protected boolean shouldOverrideUrl(WebView view, String url){
		// Checks run in order because some markers contain others: "dbbackrootrefresh" must come
		// before "dbbackroot", and "dbbackrefresh" before "dbback".
		if (this.url.equals(url)) {
			view.loadUrl(url);
		} else if (url.contains("dbnewopen")) {// 判断是否是dbnewopen打开新页面
			// The marker is replaced with "none", e.g. "...?dbnewopen" becomes "...?none". The
			// child then sees its own url and takes the first branch instead of opening another
			// page.
			String newurl = url.replace("dbnewopen", "none");
			Intent intent = new Intent();
			intent.setClass(this, getClass());
			intent.putExtra("url", newurl);
			startActivityForResult(intent, requestCode);
		} else if (url.contains("dbbackrefresh")) {// 检测是否是dbbackrefresh
			String backurl = url.replace("dbbackrefresh", "none");
			Intent result = new Intent();
			result.putExtra("url", backurl);
			// The result code equals requestCode, 100, so the parent's onActivityResult loads the
			// returned url.
			this.setResult(requestCode, result);
			closeActivity(this);// 关闭本页
		} else if (url.contains("dbbackrootrefresh")) {// 检测是否是dbbackrootrefresh
			String backurl = url.replace("dbbackrootrefresh", "none");
			Intent result = new Intent();
			result.putExtra("url", backurl);
			popActivitiesToRoot();
			// 设置刷新标志
			DuiHuanActivity.needReload = true;
		} else if (url.contains("dbbackroot")) {// 检测是否是dbbackroot
			url.replace("dbbackroot", "none");
			popActivitiesToRoot();
		} else if (url.contains("dbback")) {// 检测是否是dbback
			url.replace("dbback", "none");
			closeActivity(this);
		} else if (url.endsWith(".apk")) {
			Uri uri = Uri.parse(url); 
			Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
			startActivity(intent); 
		} else {
			view.loadUrl(url);
		}
		// Always returns true, so the WebView never loads a link on its own; every load goes
		// through view.loadUrl above.
		return true;
	}
	
	protected void goBack(){
		// Result 99 stays set only in the closeActivity branch; the root branch replaces it with
		// RESULT_OK through finishWithResult.
		setResult(99, new Intent());
		// AppConfig.rootUrl is reset to an empty string by clearCachedData in BaseActivity.
		if (url.equals(AppConfig.rootUrl)) {
			activityStack.remove(this);
			finishWithResult(RESULT_OK);
		} else {
			closeActivity(this);
		}
	}
	
	protected void initWebView() {
		webView = (WebView) findViewById(R.id.webView);
		final WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLoadsImagesAutomatically(true);// 所有图片自动下载
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(false);
		settings.setSaveFormData(true);
		settings.setSavePassword(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		CookieManager.getInstance().setAcceptCookie(true);// 管理Cookie
		// The plugin state is set only on SDK levels above FROYO.
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.FROYO){
			settings.setPluginState(WebSettings.PluginState.ON_DEMAND);// 设置插件状态
		}
		settings.setSupportZoom(true);
		settings.setSupportMultipleWindows(true);
		webView.setLongClickable(true);
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setDrawingCacheEnabled(true);// 开启绘图缓存
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);// 数据持久存储
		settings.setDomStorageEnabled(true);
	}
	public void popActivitiesToRoot() {
		int count = DuiHuanActivity.activityStack.size();
		// Pops size minus one entries and leaves the bottom one, e.g. with 4 entries it finishes
		// the top 3, including this one; an empty stack pops nothing.
		for (int i = 0; i < count - 1; i++) {
			Activity activity = DuiHuanActivity.activityStack.pop();
			activity.finish();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100, which the dbbackrefresh branch always sends with an Intent, is
		// handled; other results are ignored.
		if (resultCode == 100) {
			if (data.getStringExtra("url") != null) {
				url = data.getStringExtra("url");
				webView.loadUrl(url);
				// Clears the flag so onResume does not reload the page again right after this
				// load.
				DuiHuanActivity.needReload = false;
			}
		}

	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes to goBack, so this screen does not use BaseActivity's
		// press-twice-to-exit handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (DuiHuanActivity.needReload) {// 检测标志是为了回滚刷新
			webView.loadUrl(url);
			DuiHuanActivity.needReload = false;
		} else {
			// Runs the page's onDBNewOpenBack function only if the page defines it.
			webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
		}
	}
}
