/*
 * Downloads and decodes one image, blocking until done, so it is called from ImageCache's worker
 * thread. Any failure yields null, including a timeout or data that cannot be decoded.
 */
package com.zenretro.wuliaozhuan.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapFetcher {
	/**
	 * 同步下载网络图片，失败返回null
	 */
	public static Bitmap getBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each wait at most 10 seconds before throwing, and the catch
			// turns that into null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
