package com.zenretro.wuliaozhuan.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenretro.wuliaozhuan.cache.ImageLoadListener;
import com.zenretro.wuliaozhuan.app.AppConfig;

class BitmapLoadCallback implements ImageLoadListener {
	final BaseActivity activity;
	private final ImageView imageView;

	BitmapLoadCallback(BaseActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	/**
	 * A null bitmap leaves the view unchanged. A loaded one also replaces the shared
	 * AppConfig.cachedBitmap.
	 */
	@Override
	public void onImageLoaded(String imageUrl, String fileName, Bitmap bitmap) {
		if (bitmap != null) {
			AppConfig.cachedBitmap = bitmap;
			this.imageView
					.setImageBitmap(AppConfig.cachedBitmap);
		}
	}
}
