/*
 * Close-button handler for WechatLoginActivity: it records a "closelogin" StatService event,
 * clears the global AppConfig.loginShowing flag and finishes the activity. WechatLoginTask clears
 * the same flag after a successful login.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.zenretro.wuliaozhuan.app.AppConfig;

class WechatCloseListener implements View.OnClickListener {
    final WechatLoginActivity activity;

    WechatCloseListener(WechatLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatService.onEvent(this.activity.activityContext, "closelogin", "关闭登录界面");
        AppConfig.loginShowing = false;
        this.activity.finish();
    }
}
