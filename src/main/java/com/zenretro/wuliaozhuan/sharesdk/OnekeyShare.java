/*
 * Collects share fields into a map under fixed key names. show then looks up the named platform,
 * applies the SSO setting and shares directly. The setters can be called in any order before show,
 * and setting a field again overwrites its earlier value.
 */
package com.zenretro.wuliaozhuan.sharesdk;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * 一键分享：收集分享内容，交给指定平台分享（编辑页和结果通知属ShareSDK界面，这里不显示）
 */
public class OnekeyShare {
	/**
	 * This map is passed whole to Platform.ShareParams in show, and only keys set through the
	 * setters are present.
	 */
	private final HashMap<String, Object> shareParams = new HashMap<String, Object>();
	private String platform;
	private boolean disableSSO;

	/**
	 * 分享结果通知的图标和标题，不显示通知
	 */
	public void setNotification(int icon, String title) {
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
		// Stored as a boxed Float value.
		shareParams.put("latitude", latitude);
	}

	public void setLongitude(float longitude) {
		shareParams.put("longitude", longitude);
	}

	/**
	 * 授权时不使用客户端SSO
	 */
	public void disableSSOWhenAuthorize() {
		// There is no setter that turns SSO back on, so once this is called it applies to every
		// later show on this instance.
		disableSSO = true;
	}

	/**
	 * 是否不经编辑页直接分享，不显示编辑页
	 */
	public void setSilent(boolean silent) {
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/**
	 * 编辑页以Dialog显示，不显示编辑页
	 */
	public void setDialogMode() {
	}

	public void show(Context context) {
		Platform plat = ShareSDK.getPlatform(context, platform);
		// The flag is applied before share, so it is already in place when sharing starts.
		plat.SSOSetting(disableSSO);
		plat.share(new Platform.ShareParams(shareParams));
	}
}
