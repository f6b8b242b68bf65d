/*
 * Switches the wall screen's views by message code on the handler's thread. Code 0 hides the
 * loading view. Code 1 hides error and loading and shows web_detail. Code 2 hides web_detail and
 * loading and shows error.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Handler;
import android.os.Message;

import com.zenretro.wuliaozhuan.R;

class WallHandler extends Handler {

    final WallActivity wallActivity;

    WallHandler(WallActivity activity) {
        wallActivity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                wallActivity.hideIds(
                        new int[] { R.id.loading }
                );

                break;
            case 1:
                wallActivity.hideAndShowIds(
                        new int[] { R.id.error, R.id.loading },
                        new int[] { R.id.web_detail }
                );
                break;
            case 2:
                wallActivity.hideAndShowIds(
                        new int[] { R.id.web_detail,R.id.loading },
                        new int[] { R.id.error }
                );
                break;
        }
        // Runs for every code after the views are switched, including codes not handled above.
        super.handleMessage(msg);
    }
}
