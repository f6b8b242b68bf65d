/*
 * Chooses the screen that follows the start screen. On message 1 it reads the "start" config value
 * and opens MainActivity when the value equals "1", otherwise WelComeActivity. The start screen is
 * finished in both cases.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Handler;
import android.os.Message;

import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;

class StartHandler extends Handler {

    final StartActivity startActivity;

    StartHandler(StartActivity startActivity){
        this.startActivity = startActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // equals is called on the returned value, so getConfig must give a non-null string
                // here.
                String canVisit = ConfigsDBHelper.getInstance(
                        startActivity.activityContext
                ).getConfig("start");
                if(canVisit.equals("1"))
                    this.startActivity.openActivityAndFinish(MainActivity.class);
                else
                    this.startActivity.openActivityAndFinish(WelComeActivity.class);
                break;
        }
    }
}
