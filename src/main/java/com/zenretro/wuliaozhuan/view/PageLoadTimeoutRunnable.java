package com.zenretro.wuliaozhuan.view;

class PageLoadTimeoutRunnable implements Runnable {
	final WebDetailWebViewClient client;

	PageLoadTimeoutRunnable(WebDetailWebViewClient paramWebDetailWebViewClient) {
		this.client = paramWebDetailWebViewClient;
	}

	public void run() {
		try {
			// show the error view if the page is still loading after 30 seconds
			Thread.sleep(30000L);
			if (!this.client.activity.pageLoaded) {
				this.client.activity.handler.sendEmptyMessage(2);
			}
			return;
		} catch (InterruptedException localInterruptedException) {
			localInterruptedException.printStackTrace();
		}
	}
}
