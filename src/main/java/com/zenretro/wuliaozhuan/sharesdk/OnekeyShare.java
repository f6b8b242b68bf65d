package com.zenretro.wuliaozhuan.sharesdk;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 一键分享：收集分享内容，编辑确认后交给指定平台分享，结果显示在通知栏
 */
public class OnekeyShare implements PlatformActionListener, DialogInterface.OnClickListener {
	private final HashMap<String, Object> shareParams = new HashMap<String, Object>();
	private int notifyIcon;
	private String notifyTitle;
	private String platform;
	private boolean disableSSO;
	private boolean silent;
	private boolean dialogMode;
	private Context context;
	private EditText editText;

	/**
	 * 分享结果通知的图标和标题
	 */
	public void setNotification(int icon, String title) {
		notifyIcon = icon;
		notifyTitle = title;
	}

	public void setTitle(String title) {
		shareParams.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		shareParams.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		shareParams.put("text", text);
	}

	public void setImagePath(String imagePath) {
		shareParams.put("imagePath", imagePath);
	}

	public void setImageUrl(String imageUrl) {
		shareParams.put("imageUrl", imageUrl);
	}

	public void setFilePath(String filePath) {
		shareParams.put("filePath", filePath);
	}

	public void setUrl(String url) {
		shareParams.put("url", url);
	}

	public void setSite(String site) {
		shareParams.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		shareParams.put("siteUrl", siteUrl);
	}

	public void setLatitude(float latitude) {
		shareParams.put("latitude", latitude);
	}

	public void setLongitude(float longitude) {
		shareParams.put("longitude", longitude);
	}

	/**
	 * 授权时不使用客户端SSO
	 */
	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	/**
	 * 是否不经编辑页直接分享
	 */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/**
	 * 编辑页以Dialog显示，否则全屏
	 */
	public void setDialogMode() {
		dialogMode = true;
	}

	public void show(Context context) {
		this.context = context.getApplicationContext();
		if (silent) {
			share();
		} else {
			editText = new EditText(context);
			editText.setText(String.valueOf(shareParams.get("text")));
			new AlertDialog.Builder(context, dialogMode ? 0 : android.R.style.Theme_Light_NoTitleBar_Fullscreen)
					.setTitle(String.valueOf(shareParams.get("title")))
					.setView(editText)
					.setPositiveButton("分享", this)
					.setNegativeButton("取消", null)
					.show();
		}
	}

	/**
	 * 编辑页点击分享
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		shareParams.put("text", editText.getText().toString());
		share();
	}

	private void share() {
		Platform plat = ShareSDK.getPlatform(context, platform);
		plat.SSOSetting(disableSSO);
		plat.setPlatformActionListener(this);
		plat.share(new Platform.ShareParams(shareParams));
	}

	private void showResult(String message) {
		Notification notification = new Notification.Builder(context).setSmallIcon(notifyIcon)
				.setContentTitle(notifyTitle).setContentText(message).setAutoCancel(true).build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notifyIcon, notification);
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		showResult("分享成功");
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		showResult("分享失败");
	}

	@Override
	public void onCancel(Platform plat, int action) {
		showResult("分享已取消");
	}
}
