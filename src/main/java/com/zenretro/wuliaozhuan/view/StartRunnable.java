/*
 * When run, sends message 1 to the start screen's handler, which then makes StartHandler pick the
 * next screen.
 */
package com.zenretro.wuliaozhuan.view;

class StartRunnable implements Runnable {

    final StartActivity startActivity;

    StartRunnable(StartActivity startActivity){
        this.startActivity = startActivity;
    }

    @Override
    public void run() {
        startActivity.handler.sendEmptyMessage(1);
    }
}
