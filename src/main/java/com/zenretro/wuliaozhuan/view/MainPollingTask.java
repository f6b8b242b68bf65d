/*
 * Timer job that starts a fresh user data request only when cached user data already exists;
 * otherwise it does nothing.
 */
package com.zenretro.wuliaozhuan.view;

import java.util.TimerTask;

class MainPollingTask extends TimerTask {
	final MainActivity activity;

	MainPollingTask(MainActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if(this.activity.getCachedData().size() > 0){
			new UserInfoLoadTask(this.activity);
		}
	}
}
