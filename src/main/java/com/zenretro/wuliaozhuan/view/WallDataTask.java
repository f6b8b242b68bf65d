/*
 * AsyncRequestTask for the wall screen whose constructor immediately launches a WallDataRunnable
 * on a new thread to fetch the data.
 */
package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.task.AsyncRequestTask;

class WallDataTask extends AsyncRequestTask {
	final WallActivity activity;
	public WallDataTask(WallActivity activity, final String url, final String post) {
	    this.activity = activity;
		// The activity must be assigned before the thread starts, because the runnable reads
		// task.activity.activityContext.
		new Thread(new WallDataRunnable(this, url, post)).start();
	}
	
}
