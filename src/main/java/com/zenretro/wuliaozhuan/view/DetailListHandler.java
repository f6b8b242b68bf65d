/*
 * Switches DetailListActivity between its loading, content and not-logged-in views by message
 * code. Code 0 hides the not-logged-in view, 1 shows the content, and 2 shows only the loading
 * view. Any other code changes nothing.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Handler;
import android.os.Message;

import com.zenretro.wuliaozhuan.R;

class DetailListHandler extends Handler {
    final DetailListActivity activity;

    DetailListHandler(DetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
            case 0:
                activity.hideIds(new int[]{R.id.not_login});
                break;
            case 1:
                activity.hideAndShowIds(new int[]{R.id.loading, R.id.not_login}, new int[]{R.id.detail_content});
                // When hasTop is set, the header is also hidden once the content appears; code 2
                // hides the header unconditionally.
                if (activity.hasTop) {
                    activity.hideIds(new int[]{R.id.header});
                    break;
                }
                break;
            case 2:
                activity.hideAndShowIds(new int[]{R.id.detail_content, R.id.not_login, R.id.header}, new int[]{R.id.loading});
                break;
        }
        super.handleMessage(msg);
    }
}
