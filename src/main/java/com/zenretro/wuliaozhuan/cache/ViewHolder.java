/*
 * Wraps one view and looks up an ImageView inside it once, returning that cached result on every
 * later call.
 */
package com.zenretro.wuliaozhuan.cache;

import android.view.View;
import android.widget.ImageView;

public class ViewHolder {
	private View view;

	public ViewHolder(View view) {
		this.view = view;
	}

	private ImageView imageView;

	public ImageView findImageView(int id) {
		if (imageView == null) {
			imageView = (ImageView) view.findViewById(id);
		}
		return imageView;
	}
}
