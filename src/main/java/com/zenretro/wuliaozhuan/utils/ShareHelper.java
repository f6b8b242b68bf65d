/*
 * Prepares and launches a share through OnekeyShare. saveShareImage downloads the image once into
 * the SDK cache directory and records the URL and local path in static fields. showShare later
 * reads those fields, preferring the local file and falling back to the URL. Without a prior
 * saveShareImage, imagePath is null and imageUrl is "". showShare also attaches the last known
 * coarse location and opens the editor as a dialog.
 */
package com.zenretro.wuliaozhuan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.BitmapFetcher;
import com.zenretro.wuliaozhuan.cache.CacheKeys;
import com.zenretro.wuliaozhuan.sharesdk.OnekeyShare;

import java.io.File;
import java.io.FileOutputStream;

public class ShareHelper {
	private static String imageUrl = "";
    private static String imagePath;
    
    public static void saveShareImage(Context context, String imageUrl) {
		try {
			ShareHelper.imageUrl = imageUrl;
	        String path = com.mob.tools.utils.R.getCachePath(context, null);
	        // The file name is derived from the URL, so the same URL always maps to the same cache
	        // file.
	        imagePath = path + CacheKeys.getFileName(imageUrl);
			File file = new File(imagePath);
			// A non-empty existing file counts as already cached and is not rewritten.
			if (file.length() == 0) {
				file.createNewFile();
				Bitmap bitmap = BitmapFetcher.getBitmap(imageUrl);
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}			
		} catch (Throwable t) {
			// Catching Throwable also covers Errors and a null bitmap. A cleared path makes
			// showShare use the URL instead.
			imagePath = null;
		}		
	}
	
    public static void showShare(Context context, String platformName, String shareUrl,
			String shareTitle, String shareText) {
		Log.e("error", platformName);
		try {
			OnekeyShare oks = new OnekeyShare();
			// 分享时Notification的图标和文字
			oks.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));
			// title标题
			oks.setTitle(shareTitle);
			// titleUrl 标题跳转链接
			oks.setTitleUrl(shareUrl);
			// text是分享文本
			oks.setText(shareText);
			// imagePath是图片的本地路径，没有时使用图片网址
			if (imagePath != null) {
				oks.setImagePath(imagePath);
			} else {
				oks.setImageUrl(imageUrl);
			}
			// Receives the same value as the image path, which may be null.
			oks.setFilePath(imagePath);
			oks.setUrl(shareUrl);
			// site是分享此内容的网站名称
			oks.setSite(context.getString(R.string.app_name));
			// siteUrl是分享此内容的网站地址
			oks.setSiteUrl(shareUrl);
			
			// 附加地理位置
			
		    LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	        Criteria criteria = new Criteria();
	        // Only providers that cost nothing are allowed, at coarse accuracy. With true,
	        // getBestProvider considers enabled providers only and returns null when none fits.
	        criteria.setCostAllowed(false);
	        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
			String provider = lm.getBestProvider(criteria, true);
			if (provider != null) {
				// Uses only a cached fix and requests no new location, so it may be null and the
				// share then goes out without coordinates.
				Location location = lm.getLastKnownLocation(provider);
				if (location != null) {
					oks.setLatitude((float) location.getLatitude());
					oks.setLongitude((float) location.getLongitude());				
				}
			}
	        
	        // 新浪微博授权时不使用SSO
	        if (platformName.equals("SinaWeibo")) {
	        	oks.disableSSOWhenAuthorize();
	        }
	        
			oks.setSilent(false);
			oks.setPlatform(platformName);

			// 令编辑页面显示为Dialog模式
			oks.setDialogMode();

			oks.show(context);
		} catch (Exception e) {
			// Any failure building or showing the share ends in a "share failed" popup.
			PopupHelper.showMessage(context, "分享失败");
		}
	}
}
