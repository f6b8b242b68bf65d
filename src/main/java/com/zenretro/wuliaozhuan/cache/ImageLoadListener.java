/*
 * Implemented by callers of ImageCache.loadBitmap to receive images that had to be downloaded.
 */
package com.zenretro.wuliaozhuan.cache;

import android.graphics.Bitmap;

/**
 * 图片加载完成回调，在UI线程调用；加载失败时bitmap为null
 */
public interface ImageLoadListener {
	void onImageLoaded(String url, String fileName, Bitmap bitmap);
}
