/*
 * Switches YaoQingJiangLiActivity's views by message code. Code 0 hides the not-logged-in view, 1
 * hides the loading view and shows the content, and 2 shows the loading view and the content
 * together. Other codes do nothing.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Handler;
import android.os.Message;

import com.zenretro.wuliaozhuan.R;

class RewardStateHandler extends Handler {
    final YaoQingJiangLiActivity activity;

    RewardStateHandler(YaoQingJiangLiActivity activity) {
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
                break;
            case 2:
                // Unlike code 1, the loading view stays visible alongside the content here.
                activity.hideAndShowIds(new int[]{R.id.not_login}, new int[]{R.id.loading, R.id.detail_content});
                break;
        }
        super.handleMessage(msg);
    }
}
