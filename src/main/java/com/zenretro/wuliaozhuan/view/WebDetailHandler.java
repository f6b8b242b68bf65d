/*
 * Handles, on the thread it was created on, the UI work that WebDetailJsBridge,
 * WebDetailWebViewClient, WebDetailRefreshListener and PageLoadTimeoutRunnable request from other
 * threads, keyed by msg.what. Non-negative codes switch the loading views: 0 on page start or
 * retry, 1 when loaded, and 2 when offline or timed out. Negative codes carry commands from page
 * JavaScript, with any argument passed in msg.obj and read back as text through String.valueOf.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.ImageLoader;
import com.zenretro.wuliaozhuan.wall.WallOffersActivity;

class WebDetailHandler extends Handler {
	final WebDetailActivity activity;

	WebDetailHandler(WebDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case -1:
			if (this.activity.isOutUrl) {
				this.activity.finishWithResult(Activity.RESULT_OK);
			} else {
			    this.activity.finish();
			}
			break;
		case 0:
			this.activity.hideIds(new int[] { R.id.rela_detail_refresh });
			break;
		case 1:
			// Messages 1 and 2 pass the same three views to hideAndShowIds in opposite groups, so
			// each one undoes the other.
			this.activity.hideAndShowIds(new int[] {
					R.id.rela_detail_show_progress_bar,
					R.id.rela_detail_refresh }, new int[] {
					R.id.web_detail_null });
			break;
		case 2:
			this.activity.hideAndShowIds(new int[] {
					R.id.web_detail_null,
					R.id.rela_detail_refresh }, new int[] {
					R.id.rela_detail_show_progress_bar });
			break;
		case -2:
			this.activity.shareMingpian(String.valueOf(msg.obj));
			break;
		case -3:
			ImageLoader.copyToClipboard(this.activity.activityContext,
					this.activity.createPopupView(), String.valueOf(msg.obj));
			break;
		case -4:
			// msg.obj must be a decimal integer or parseInt throws; any value other than 0 to 4
			// opens nothing.
			switch (Integer.parseInt(String.valueOf(msg.obj))) {
			case 0:
				this.activity.openActivity(ZhuanQianActivity.class);
				break;
			case 1:
				this.activity.openActivity(WallActivity.class);
				break;
			case 2:
				this.activity.openActivity(WallOffersActivity.class);
				break;
			case 3:
				this.activity.openActivity(WeiXinActivity.class);
				break;
			case 4:
				this.activity.openActivity(DuiHuanActivity.class);
				break;
			}
			break;
		// The text from the bridge's share() must split into at least four parts or indexing
		// throws; a field that itself contains '|' shifts every later field. For example,
		// "u|i|t|c" gives url u, imgurl i, title t and content c.
		case -5:
			// url|imgurl|title|content; keep empty trailing parts
			String[] shareParts = String.valueOf(msg.obj).split("\\|", -1);
			Intent shareIntent = new Intent(this.activity.activityContext,
					ShareActivity.class);
			shareIntent.putExtra("url", shareParts[0]);
			shareIntent.putExtra("imgurl", shareParts[1]);
			shareIntent.putExtra("title", shareParts[2]);
			shareIntent.putExtra("content", shareParts[3]);
			this.activity.startActivity(shareIntent);
			break;
		case -6:
			// open the WeChat launcher screen
			try {
				Intent wechatIntent = new Intent();
				ComponentName cn = new ComponentName(
						"com.tencent.mm",
						"com.tencent.mm.ui.LauncherUI");
				wechatIntent.setAction("android.intent.action.MAIN");
				wechatIntent.addCategory("android.intent.category.LAUNCHER");
				wechatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				wechatIntent.setComponent(cn);

				this.activity.startActivity(wechatIntent);
			} catch (Exception e) {

				// Reached when startActivity throws, for example with ActivityNotFoundException
				// when that component is not present.
				this.activity.showPopup("您尚未安装微信或安装的版本不支持");
			}
			break;
		case -7:

			// Reloads the activity's stored url, not the page the WebView currently shows.
			this.activity.webView.loadUrl(this.activity.url);
			break;
		case -8:
			// The text from the bridge's openweb() is parsed as a URI and handed to whichever app
			// handles ACTION_VIEW for it.
			Uri uri = Uri.parse(String.valueOf(msg.obj));
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			this.activity.startActivity(it);
			break;
		}
		super.handleMessage(msg);
	}
}
