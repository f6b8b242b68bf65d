/*
 * Handles taps in ImagePicker's chooser: it closes the dialog, then sends row 0 to the camera and
 * row 1 to the gallery. The camera is only used when external storage is mounted, because the
 * photo is saved there.
 */
package com.zenretro.wuliaozhuan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

class PickDialogListener implements DialogInterface.OnClickListener 
{
	/**
	 * The activity starts the camera or gallery; the themed context is used only for the toast.
	 */
	private final Activity activity;
	private final Context context;
	
	PickDialogListener(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		switch (which) {
		case 0:
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				ImagePicker.takePhoto(activity);
			} else {
				Toast.makeText(context, "没有找到SD卡", Toast.LENGTH_SHORT).show();
			}
			break;
		// Any other row index is ignored.
		case 1:
			ImagePicker.pickFromGallery(activity);
			break;
		}
	}
}
