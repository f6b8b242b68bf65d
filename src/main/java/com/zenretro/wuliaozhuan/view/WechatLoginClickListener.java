/*
 * WeChat-icon handler: it logs a StatService event, shows the login dialog, then calls the
 * activity's authorize with a new Wechat platform object built from the activity context.
 * WechatLoginTask.onResult calls dismissLoginDialog on every outcome.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.mobstat.StatService;

class WechatLoginClickListener implements View.OnClickListener {
    final WechatLoginActivity activity;

    WechatLoginClickListener(WechatLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatService.onEvent(this.activity.activityContext, "chekclogin", "点击微信图标");
        this.activity.showLoginDialog();
        this.activity.authorize(new Wechat(this.activity.activityContext));
    }
}
