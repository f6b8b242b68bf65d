/*
 * Background timer that WebDetailWebViewClient starts on each page start: it blocks its own thread
 * for 30 s, then sends message 2 to the activity's handler unless pageLoaded was set in the
 * meantime.
 */
package com.zenretro.wuliaozhuan.view;

class PageLoadTimeoutRunnable implements Runnable {
	final WebDetailWebViewClient client;

	PageLoadTimeoutRunnable(WebDetailWebViewClient client) {
		this.client = client;
	}

	public void run() {
		try {
			// show the error view if the page is still loading after 30 seconds
			Thread.sleep(30000L);
			if (!this.client.activity.pageLoaded) {
				this.client.activity.handler.sendEmptyMessage(2);
			}
			return;
		} catch (InterruptedException e) {
			// An interrupted sleep only prints the trace, so no message 2 is sent for that load.
			e.printStackTrace();
		}
	}
}
