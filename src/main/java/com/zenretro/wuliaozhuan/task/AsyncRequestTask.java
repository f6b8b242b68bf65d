/*
 * Runs one API request per start call. start posts a RequestTask to the main thread, which
 * launches it on the AsyncTask thread pool. The background step posts the parameters with
 * HttpClient, and the main thread then dismisses any progress dialog and passes the parsed body to
 * onResult, which subclasses override.
 */
package com.zenretro.wuliaozhuan.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.http.HttpClient;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步请求接口，结果在UI线程交给onResult
 */
public class AsyncRequestTask {
	/**
	 * 请求时是否显示进度框
	 */
	boolean showProgress = false;

	/**
	 * 发起请求，可在任意线程调用
	 * @param context	上下文
	 * @param params	请求参数
	 */
	public void start(Context context, Map<String, String> params) {
		// Posting to the main looper lets start be called from any thread while the AsyncTask is
		// still executed on the main thread.
		new Handler(Looper.getMainLooper()).post(new RequestTask(this, context, params));
	}

	public void setShowProgress(boolean show) {
		this.showProgress = show;
	}

	/**
	 * 请求结果：网络失败为null，JSON数组为每行一个字串，其它为返回内容本身
	 */
	protected void onResult(String[] results) {
	}

	static String[] toResults(String body) {
		if (body == null) {
			return null;
		}
		// For example, ["a",1,{"b":2}] yields {"a","1","{\"b\":2}"}. A body that starts with [ but
		// fails to parse falls through and is returned whole.
		if (body.startsWith("[")) {
			try {
				JSONArray rows = new JSONArray(body);
				String[] results = new String[rows.length()];
				for (int i = 0; i < rows.length(); i++) {
					results[i] = String.valueOf(rows.get(i));
				}
				return results;
			} catch (Exception e) {
			}
		}
		return new String[]{body};
	}

	/**
	 * 在主线程启动，后台线程请求，完成后回到主线程
	 */
	static class RequestTask extends AsyncTask<Void, Void, String> implements Runnable {
		final AsyncRequestTask task;
		private final Context context;
		private final Map<String, String> params;
		private ProgressDialog progressDialog;

		RequestTask(AsyncRequestTask task, Context context, Map<String, String> params) {
			this.task = task;
			this.context = context;
			this.params = params;
		}

		public void run() {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		@Override
		protected void onPreExecute() {
			// A ProgressDialog needs an Activity window, so any other context skips it even with
			// showProgress on.
			if (this.task.showProgress && this.context instanceof Activity) {
				this.progressDialog = ProgressDialog.show(this.context, null, "正在加载，请稍候...");
			}
		}

		@Override
		protected String doInBackground(Void... args) {
			// The request parameters go in as the first map and the second map is empty, so the
			// body holds only these entries.
			return HttpClient.post(this.context.getString(R.string.api_url), this.params, new HashMap<String, String>());
		}

		@Override
		protected void onPostExecute(String body) {
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
			}
			this.task.onResult(toResults(body));
		}
	}
}
