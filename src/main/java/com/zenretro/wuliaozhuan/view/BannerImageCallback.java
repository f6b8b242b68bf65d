/*
 * Receives the banner logo when the image cache reports a finished load, and puts the bitmap into
 * the ImageView captured at construction.
 */
package com.zenretro.wuliaozhuan.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenretro.wuliaozhuan.cache.ImageLoadListener;

class BannerImageCallback implements ImageLoadListener {
    final KbBannerTask task;
    private final ImageView imageView;

    BannerImageCallback(KbBannerTask task, ImageView imageView) {
        this.task = task;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(String imageUrl, String filePath, Bitmap bm) {
        // A null bitmap leaves the view as it is, so the default background set by KbBannerTask
        // stays visible.
        if (this.imageView != null && bm != null) {
            this.imageView.setImageBitmap(bm);
        }
    }
}
