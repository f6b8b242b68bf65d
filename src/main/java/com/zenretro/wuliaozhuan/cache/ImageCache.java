/*
 * Looks up an image first in an in-memory LRU cache, then in the app cache directory, and
 * otherwise downloads it on a new thread. A download is stored in both places and reported to the
 * listener on the main thread. The constructor also gives CacheUtils its directory.
 */
package com.zenretro.wuliaozhuan.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片缓存：内存、应用缓存目录中的文件，都没有时后台下载
 */
public class ImageCache {
	private final File cacheDir;
	/**
	 * An LruCache without a sizeOf override counts entries, so this holds at most 50 bitmaps
	 * whatever their byte size.
	 */
	private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(50);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageCache(Context context) {
		cacheDir = context.getApplicationContext().getCacheDir();
		CacheUtils.cacheDir = cacheDir;
	}

	/**
	 * 取缓存的图片；没有时返回null，后台下载后在UI线程回调listener
	 * @param url	图片网址
	 * @param fileName	缓存文件名
	 */
	public Bitmap loadBitmap(final String url, final String fileName, final ImageLoadListener listener) {
		Bitmap bitmap = memory.get(fileName);
		if (bitmap == null) {
			final File file = new File(cacheDir, fileName);
			bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
			if (bitmap != null) {
				memory.put(fileName, bitmap);
			} else {
				new Thread() {
					@Override
					public void run() {
						final Bitmap loaded = BitmapFetcher.getBitmap(url);
						if (loaded != null) {
							memory.put(fileName, loaded);
							try {
								FileOutputStream out = new FileOutputStream(file);
								// PNG is lossless, so the quality argument has no effect and the
								// file decodes back to the same pixels.
								loaded.compress(Bitmap.CompressFormat.PNG, 100, out);
								out.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// This is posted even when loaded is null, so the listener hears back once
						// for every miss.
						handler.post(new Runnable() {
							@Override
							public void run() {
								listener.onImageLoaded(url, fileName, loaded);
							}
						});
					}
				}.start();
			}
		}
		return bitmap;
	}
}
