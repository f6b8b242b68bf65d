/*
 * Bitmap helpers covering dip conversion, circular cropping, QR code rendering, clipboard copy,
 * and binding network images to views through ImageCache. Both displayImage variants tag the
 * ImageView with its URL and at once show either a cached bitmap or the default resource. When a
 * download finishes, they find the view again by that tag, so a reused list row never receives
 * another row's image.
 */
package com.zenretro.wuliaozhuan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenretro.wuliaozhuan.cache.ImageCache;
import com.zenretro.wuliaozhuan.cache.ImageLoadListener;

public class ImageLoader {
	/**
	 * dip转为像素
	 */
	public static int dipToPx(Context context, int dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 is 4.5 +
		// 0.5 = 5 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 默认头像转为圆形
	 */
	public static Bitmap convertBitmap(Bitmap bitmap) {
		return toCircle(bitmap);
	}

	/**
	 * 裁成圆形图片
	 */
	public static Bitmap toCircle(Bitmap bitmap) {
		// The output is a square on the shorter side. A 200x100 input gives 100x100 and is drawn
		// at an x offset of -50, so its middle 100 columns stay.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps bitmap pixels only where the circle was painted, which leaves the corners
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
		return output;
	}

	/**
	 * 读取资源图片
	 */
	public static Bitmap getBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * 生成文字的二维码图片
	 */
	public static Bitmap createQrCode(Context context, String text) throws WriterException {
		int size = dipToPx(context, 200);
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// The fill is row-major: pixel (x, y) goes to index y * width + x, black for set
				// modules and white otherwise.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * 显示网络图片，未缓存时先显示默认图，下载后再显示
	 */
	public static void displayImage(Context context, ImageCache imageCache, String url,
			ImageView imageView, int defaultResId) {
		bindImage(imageCache, url, imageView, imageView, defaultResId);
	}

	/**
	 * 列表项中显示网络图片，下载后按url标记在列表中找回图片控件
	 */
	public static void displayImage(Context context, ImageCache imageCache, ListView listView,
			String url, View itemView, int imageViewId, int defaultResId) {
		bindImage(imageCache, url, (ImageView) itemView.findViewById(imageViewId), listView, defaultResId);
	}

	private static void bindImage(ImageCache imageCache, String url, ImageView imageView, final View parent,
			int defaultResId) {
		imageView.setTag(url);
		Bitmap bitmap = imageCache.loadBitmap(url, url.replaceAll("/", ""), new ImageLoadListener() {
			@Override
			public void onImageLoaded(String imageUrl, String fileName, Bitmap bm) {
				// Looking the view up by URL tag, instead of holding the ImageView, means a
				// recycled row now tagged with another URL is skipped. In the single-view variant,
				// parent is the ImageView itself.
				View view = parent.findViewWithTag(imageUrl);
				if (view != null && bm != null) {
					((ImageView) view).setImageBitmap(bm);
				}
			}
		});
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(defaultResId);
		}
	}

	/**
	 * 复制文字到剪贴板并弹窗提示
	 */
	public static void copyToClipboard(Context context, View popup, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text also serves as the clip label.
		clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
		PopupHelper.show(context, popup, "已复制到剪贴板");
	}
}
