/*
 * Shows short centered toasts. show writes the message into the popup_text TextView of a layout
 * supplied by the caller and uses that layout as the toast view, so the layout must contain that
 * id. showMessage uses the default toast instead.
 */
package com.zenretro.wuliaozhuan.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenretro.wuliaozhuan.R;

public class PopupHelper {
	/**
	 * 用弹窗布局显示提示信息
	 * @param layout	popup布局
	 * @param message	提示信息
	 */
	public static void show(Context context, View layout, String message) {
		((TextView) layout.findViewById(R.id.popup_text)).setText(message);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * 普通Toast提示
	 */
	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
