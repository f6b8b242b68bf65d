/*
 * Switches the notice screen's views by message code on the handler's thread. Code 0 hides the
 * loading view. Code 1 hides error and loading and shows nodata. Code 2 hides loading and shows
 * both nodata and error.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Handler;
import android.os.Message;

import com.zenretro.wuliaozhuan.R;

class NoticeHandler extends Handler {

    final NoticeActivity noticeActivity;

    NoticeHandler(NoticeActivity activity) {
        noticeActivity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                noticeActivity.hideIds(
                        new int[] { R.id.loading }
                );

                break;
            case 1:
                noticeActivity.hideAndShowIds(
                        new int[] { R.id.error, R.id.loading },
                        new int[] { R.id.nodata }
                );
                break;
            case 2:
                noticeActivity.hideAndShowIds(
                        new int[] { R.id.loading },
                        new int[] { R.id.nodata, R.id.error }
                );
                break;
        }
        // Runs for every code after the views are switched, including codes not handled above.
        super.handleMessage(msg);
    }
}
