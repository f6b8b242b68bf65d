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

	WebDetailHandler(WebDetailActivity paramWebDetailActivity) {
		this.activity = paramWebDetailActivity;
	}

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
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
			this.activity.shareMingpian(String.valueOf(paramMessage.obj));
			break;
		case -3:
			ImageLoader.copyToClipboard(this.activity.activityContext,
					this.activity.createPopupView(), String.valueOf(paramMessage.obj));
			break;
		case -4:
			switch (Integer.parseInt(String.valueOf(paramMessage.obj))) {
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
		case -5:
			String localObject1 = String.valueOf(paramMessage.obj);

			// url|imgurl|title|content; keep empty trailing parts
			String[] localObject2 = localObject1.split("\\|", -1);
			Intent localIntent = new Intent(this.activity.activityContext,
					ShareActivity.class);
			localIntent.putExtra("url", localObject2[0]);
			localIntent.putExtra("imgurl", localObject2[1]);
			localIntent.putExtra("title", localObject2[2]);
			localIntent.putExtra("content", localObject2[3]);
			this.activity.startActivity(localIntent);
			break;
		case -6:
			// open the WeChat launcher screen
			try {
				Intent localIntent2 = new Intent();
				ComponentName cn = new ComponentName(
						"com.tencent.mm",
						"com.tencent.mm.ui.LauncherUI");
				localIntent2.setAction("android.intent.action.MAIN");
				localIntent2.addCategory("android.intent.category.LAUNCHER");
				localIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				localIntent2.setComponent(cn);

				this.activity.startActivity(localIntent2);
			} catch (Exception e) {

				this.activity.showPopup("您尚未安装微信或安装的版本不支持");
			}
			break;
		case -7:

			this.activity.webView.loadUrl(this.activity.url);
			break;
		case -8:
			Uri uri = Uri.parse(String.valueOf(paramMessage.obj));
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			this.activity.startActivity(it);
			break;
		}
		super.handleMessage(paramMessage);
	}
}
