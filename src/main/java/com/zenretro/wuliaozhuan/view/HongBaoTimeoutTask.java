/*
 * Load watchdog that runs on its own thread. After sleeping 30000 ms it sends message 2, which
 * shows the refresh view, unless isFinished has been set in the meantime.
 */
package com.zenretro.wuliaozhuan.view;

class HongBaoTimeoutTask implements Runnable {
    final HongBaoWebViewClient client;

    HongBaoTimeoutTask(final HongBaoWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(30000);
            if (!client.activity.isFinished) {
                client.activity.resultHandler.sendEmptyMessage(2);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
