/*
 * Downloads one URL to external storage on a background thread, shows a percentage in an ongoing
 * notification while it runs, and then opens the saved file with the package installer or shows a
 * failure popup. Building the object starts everything, because the constructor calls execute
 * itself. The worker thread only writes totalSize and downloadedSize. A Handler on the
 * constructing thread polls those fields every updateInterval ms to redraw the notification until
 * the count reaches the total. onPostExecute then stops the polling and hands the file path on.
 */
package com.zenretro.wuliaozhuan.view;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.PopupHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file in the background, shows the progress in a notification
 * and opens the result with the package installer.
 */
public class DownloadTask extends AsyncTask {
	/**
	 * Used for the notification, the popups and launching the installer, so it must be able to
	 * start activities.
	 */
	private Context context;

	// notification variety
	private int notificationId = 0;
	private NotificationManager notificationManager;
	private Notification notification;
	private PendingIntent pendingIntent; // 点击返回固定是一个空界面
	private String appName = "借贷宝";
	// other
	private long totalSize; // 文件总大小
	private long downloadedSize; // 已经下载的总大小
	private boolean downloading; // 是否正在下载
	/**
	 * Delay in milliseconds between notification refreshes, used both for the first tick and for
	 * every tick after it.
	 */
	private long updateInterval = 100l; // 状态更新、检查间隔
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1:
					onProgressTick();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Sets up the notification and starts the download at once. Any exception is only printed, so
	 * the caller gets an object whether or not execution began.
	 */
	public DownloadTask(Context context, String appName, String url) {
		try {
			this.context = context;
			this.appName = appName;
			this.downloading = false;
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Wraps an empty Intent, so tapping the notification opens no particular screen.
			pendingIntent = PendingIntent.getActivity(context, 0,
					new Intent(), 0);

			CharSequence tickerText = "开始下载 " + appName;
			notification = new Notification(R.drawable.ic_launcher, tickerText,
					System.currentTimeMillis());
			notification.flags |= Notification.FLAG_ONGOING_EVENT; // 将此通知放到通知栏的"Ongoing"即"正在运行"组中
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			notification.flags |= Notification.FLAG_NO_CLEAR;

			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			notification.defaults = Notification.DEFAULT_LIGHTS; // 使用默认闪光提示

			notification.ledARGB = Color.BLUE;

			notification.ledOnMS = 5000; // 闪光时间，毫秒
			PopupHelper.showMessage(context, tickerText.toString());
			// Runs last, so that every field read by the worker and the handler is already set
			// when the task starts.
			execute(new String[] { url });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新通知信息
	 */
	private boolean updateNotification() {
		boolean isEnd = false;
		try {
			// Integer percent from the two shared counters: 512000 of 2048000 bytes gives
			// 0.25*100, shown as "正在下载 25%".
			String title = "正在下载 "+((int)((double)downloadedSize/totalSize*100))+"%";
			if (notification != null) {
				notification.setLatestEventInfo(context, appName, title,
						pendingIntent);
				notificationManager.notify(notificationId, notification);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true once the byte count reaches the total. If the server sends no length,
		// getContentLength gives -1, so the first tick already counts as finished.
		isEnd = downloadedSize >= totalSize;
		return isEnd;
	}

	/**
	 * 取消通知
	 */
	private void cancelNotification() {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		mNotificationManager.cancel(notificationId);
	}

	/**
	 * Runs on the handler thread for message 1. It reschedules itself each time, so it forms a
	 * loop that stops only when updateNotification reports the end.
	 */
	final void onProgressTick() {
		try {
			if (!updateNotification()) {
				handler.sendEmptyMessageDelayed(1, updateInterval);
			}else{
				// On the last tick, clears the progress notification and drops any tick still
				// queued.
				cancelNotification();
				handler.removeMessages(1);
				if (notificationManager != null) {
					notificationManager.cancel(notificationId);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the external storage root as a string, or null when no card is mounted or the check
	 * throws.
	 */
	public String getStoragePath() {
		String path = null;
		try {
			File file = null;
			// 判断是否有SD卡
			if (Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				file = android.os.Environment.getExternalStorageDirectory();
			}
			path = file != null ? file.toString() : null;
		} catch (Exception e) {
		}
		return path;
	}

	/**
	 * Runs on the worker thread. It writes the body of aurl[0] in 4096-byte chunks and returns the
	 * saved path, or null if any step throws.
	 */
	protected String downloadFile(String... aurl) {
		String filePath = null;
		// The file takes appName as its name in the storage root. When storage is missing, the
		// path begins with the text "null/".
		filePath = getStoragePath() + "/" + appName;
		int count;
		InputStream input = null;
		OutputStream output = null;
		try {
			URL url = new URL(aurl[0]);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			// Sets totalSize before the first progress call, so the first tick already has a real
			// denominator.
			totalSize = connection.getContentLength();
			// download the file
			input = new BufferedInputStream(connection.getInputStream());

			// Output stream
			output = new FileOutputStream(filePath);

			byte data[] = new byte[4096];
			downloadedSize = 0;
			// Published only once, at zero. It exists to start the handler's polling loop on the
			// UI thread, which then reads downloadedSize directly.
			publishProgress(new Long[] { downloadedSize });
			while ((count = input.read(data)) != -1) {
				downloadedSize += count;
				output.write(data, 0, count);
			}
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// A null path tells onDownloadComplete to show the failure popup instead of launching
			// the installer.
			filePath = null;
		} finally {
			try {
				if (output != null) {
					output.close();
				}
				if (input != null) {
					input.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return filePath;
	}

	/**
	 * Runs on the UI thread after the worker returns. It stops the polling first so no later tick
	 * can post the notification again, then either opens the installer or shows the failure popup.
	 */
	protected void onDownloadComplete(String result) {
		try {
			if (notificationManager != null) {
				handler.removeMessages(1);
				notificationManager.cancel(notificationId);
				cancelNotification();
				if (result != null && !result.equals("")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse("file://" + result),
							"application/vnd.android.package-archive");
					context.startActivity(intent);
				} else {
					PopupHelper.showMessage(context,
							"下载失败，请稍后再试");
				}
			}
			downloading = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ignores the values passed in and only schedules the first tick.
	 */
	protected void onProgress(Long... values) {
		handler.sendEmptyMessageDelayed(1,updateInterval);
	}

	@Override
	protected Object doInBackground(Object... aurl) {
		// The single URL passed to execute arrives here as the varargs array.
		return downloadFile((String[])aurl);
	}

	@Override
	protected void onPostExecute(Object result) {
		onDownloadComplete((String)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Marks the task as busy on the UI thread before doInBackground starts; onDownloadComplete
		// clears the flag.
		downloading = true;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		onProgress((Long[])values);
	}
}
