/*
 * Runs on a thread started by WallDataTask, making the blocking ApiClient.requestWallData call off
 * the UI thread and passing its result to the task's start.
 */
package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.api.ApiClient;

class WallDataRunnable implements Runnable {

	final WallDataTask task;

	private final String url;

	private final String post;

	WallDataRunnable(WallDataTask task, String url, String post) {

		this.task = task;
		this.url = url;
		this.post = post;
	}

	public void run() {
		this.task.start(this.task.activity.activityContext,
				ApiClient.requestWallData(this.task.activity.activityContext, this.url, this.post));
		// Progress is turned off only after start has received the response.
		this.task.setShowProgress(false);
	}

}
