/*
 * Update prompt and installer built on dialogs, not an Activity. showUpdateDialog stores both
 * download addresses and the browser flag in static fields, then builds a fresh instance whose
 * listeners read them. Choosing to download calls startDownload, which shows a progress dialog and
 * starts ApkDownloadThread; installApk later opens the package saved in downloadDir. Both dialogs
 * are non-cancelable and have key listeners, so only their own buttons close them.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;

import java.io.File;

/**
 * 版本更新：提示框、下载安装包并安装（不是Activity）
 */
public class UpdateActivity {
	/**
	 * 本次下载的地址
	 */
	static String updateUrl;
	/**
	 * Set on every showUpdateDialog call, so a second prompt overwrites the addresses of the
	 * first.
	 */
	static String NOW_URL;
	static String LATER_URL;
	/**
	 * 立即更新时用浏览器打开
	 */
	static boolean useBrowser;
	final Context context;
	String downloadDir;
	int progress;
	/**
	 * Reset to false at the start of every download.
	 */
	boolean cancelled;
	Handler handler = new UpdateHandler(this);
	Dialog downloadDialog;
	TextView progressText;

	private UpdateActivity(Context context) {
		this.context = context;
	}

	/**
	 * 显示更新提示框
	 * @param content	更新说明
	 * @param nowUrl	立即更新地址
	 * @param laterUrl	备用下载地址
	 * @param browser	"1"则立即更新用浏览器打开
	 * @param title	提示标题
	 */
	public static void showUpdateDialog(Context context, String content, String nowUrl, String laterUrl, String browser, String title) {
		NOW_URL = nowUrl;
		LATER_URL = laterUrl;
		// browser must not be null, since equals is called on it; only the exact string 1 turns
		// the flag on.
		useBrowser = browser.equals("1");
		UpdateActivity update = new UpdateActivity(context);
		AlertDialog dlg = new AlertDialog.Builder(context).create();
		// The dialog is shown before the layout is set, so its window exists when setContentView
		// replaces the default content.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_update);
		((TextView) window.findViewById(R.id.update_title)).setText(title);
		((TextView) window.findViewById(R.id.update_content)).setText(Html.fromHtml(content));
		window.findViewById(R.id.update_now).setOnClickListener(new UpdateNowListener(update));
		window.findViewById(R.id.update_later).setOnClickListener(new UpdateLaterListener(update));
		window.findViewById(R.id.update_dismiss).setOnClickListener(new UpdateDismissListener(update, dlg));
		// Not cancelable, so outside taps cannot close it; only the dialog's buttons and the key
		// listener act on it.
		dlg.setCancelable(false);
		dlg.setOnKeyListener(new UpdateKeyListener(update));
	}

	/**
	 * 显示下载进度框并开始下载
	 */
	void startDownload() {
		cancelled = false;
		AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_download);
		progressText = (TextView) window.findViewById(R.id.progressText);
		window.findViewById(R.id.download_cancel).setOnClickListener(new UpdateCancelListener(this));
		dlg.setCancelable(false);
		dlg.setOnKeyListener(new DownloadDialogKeyListener(this));
		// Stored before the thread starts, so the download code can reach the dialog and its
		// progress text.
		downloadDialog = dlg;
		new ApkDownloadThread(this).start();
	}

	/**
	 * 安装下载好的安装包
	 */
	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// downloadDir must already be set by the download, and the file name inside it is fixed.
		intent.setDataAndType(Uri.fromFile(new File(downloadDir + "/无聊赚.apk")),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
