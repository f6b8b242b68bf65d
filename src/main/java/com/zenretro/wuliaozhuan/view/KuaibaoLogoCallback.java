/*
 * Receives the logo bitmap from the image cache and places it on the kuaibao ImageView. url and
 * tag are ignored, and a null bitmap or view leaves the current image in place.
 */
package com.zenretro.wuliaozhuan.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenretro.wuliaozhuan.cache.ImageLoadListener;

/**
 * 快报logoURL回调
 */
class KuaibaoLogoCallback implements ImageLoadListener {
	final KuaibaoLoadTask parent;
	private final ImageView imageView;
	KuaibaoLogoCallback(KuaibaoLoadTask parent, ImageView imageView){
		this.parent = parent;
		this.imageView = imageView;
	}
	@Override
	public void onImageLoaded(String url, String tag, Bitmap bitmap) {
		if(this.imageView != null && bitmap != null){
			this.imageView.setImageBitmap(bitmap);
		}
	}
}
