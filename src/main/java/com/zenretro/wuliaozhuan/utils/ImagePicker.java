/*
 * Lets the user supply an image either by taking a photo or by picking one from the gallery.
 * showPickDialog shows a two-item list, and PickDialogListener routes the tapped position to
 * takePhoto or pickFromGallery. Those start activities with request codes 168 (camera) and 169
 * (gallery), which the calling activity must handle in onActivityResult. The camera writes to one
 * fixed temp file under DCIM/Camera on external storage. photoUri and cropUri are public statics
 * that all point at that same file and hold their value between calls.
 */
package com.zenretro.wuliaozhuan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class ImagePicker {

	public static final File cameraDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/");
	private static File tempFile;
	public static Uri photoUri;
	public static Uri cropUri;
    
	/**
	 * Creates the directory and file once, on first call. Later calls return the cached File
	 * without checking the disk again.
	 */
	public static File getTempFile() {
		if (tempFile == null) {
			if (!cameraDir.exists()) {
				cameraDir.mkdirs();
			}
			tempFile = new File(cameraDir, "wuliaozhuan_temp.png");

			if (!tempFile.exists()) {
				try {
					tempFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}   
			}
		}
		return tempFile;
	}

	public static void showPickDialog(Activity activity) {
		try {
			// The theme wrapper gives the dialog and its list the light theme whatever the
			// activity's own theme is.
			Context context = new ContextThemeWrapper(activity, android.R.style.Theme_Light);
			String[] pics = {"拍照","从相册中选择"};
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					context, android.R.layout.simple_list_item_1, pics);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("选择上传图片方式");
			// -1 means no row is preselected. The listener receives the tapped row index as its
			// which argument.
			builder.setSingleChoiceItems(adapter, -1, new PickDialogListener(activity, context));
			builder.setNegativeButton("取消", new DismissListener());
			// Any exception is swallowed, in which case no dialog appears.
			builder.create().show();
		} catch (Exception e) {
		}
	}

	public static void pickFromGallery(Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  
			((Activity) context).startActivityForResult(intent, 169);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "没有找到相册", Toast.LENGTH_SHORT).show();
		}
	}

	public static void takePhoto(Activity activity) {
		try {
			if (!cameraDir.exists()) {
				cameraDir.mkdirs();
			}
			// photoUri is stored before the camera starts so the result handler can find the
			// captured file.
			photoUri = Uri.fromFile(getTempFile());
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			activity.startActivityForResult(cameraIntent, 168);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "没有找到照相机", Toast.LENGTH_SHORT).show();
		}
	}

	public static Uri getTempUri() {
		// Builds a URI for the temp file without creating it and overwrites photoUri, so both
		// fields name the same file.
		photoUri = Uri.fromFile(new File(cameraDir, "wuliaozhuan_temp.png"));
		return photoUri;
	}

	public static Uri getCropUri() {
		cropUri = Uri.fromFile(new File(cameraDir, "wuliaozhuan_temp.png"));
		return cropUri;
	}

}
