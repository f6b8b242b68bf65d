/*
 * Help-button handler that records a "checkhelp" StatService event before opening HelpActivity
 * through the login activity's openActivity.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.baidu.mobstat.StatService;

class WechatHelpListener implements View.OnClickListener {
    final WechatLoginActivity activity;

    WechatHelpListener(WechatLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatService.onEvent(this.activity.activityContext, "checkhelp", "点击帮助");
        this.activity.openActivity(HelpActivity.class);
    }
}
