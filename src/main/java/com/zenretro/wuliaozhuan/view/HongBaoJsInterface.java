/*
 * Methods exposed to the page's JavaScript. The web view calls them off the main thread, so each
 * one only packs its arguments into a Message and sends it to activity.resultHandler, where
 * HongBaoHandler does the UI work. Each what code here must match a case in that handler.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Message;
import android.webkit.JavascriptInterface;

final class HongBaoJsInterface {
    final HongBaoActivity activity;

    HongBaoJsInterface(final HongBaoActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openweb(String url) {
        Message msg = new Message();
        msg.what = 10007;
        msg.obj = url;
        activity.resultHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void rect(String screen) {
        // screen is passed on as a string; the handler parses it into the integer that selects
        // which activity to open.
        Message msg = new Message();
        msg.what = 10000;
        msg.obj = screen;
        activity.resultHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void recttj(String doid) {
        Message msg = new Message();
        msg.what = 10005;
        msg.obj = doid;
        activity.resultHandler.sendMessage(msg);
    }

    // 重新加载当前页
    @JavascriptInterface
    public void refresh() {
        activity.resultHandler.sendEmptyMessage(10003);
    }

    // 分享
    @JavascriptInterface
    public void share() {
        activity.resultHandler.sendEmptyMessage(10001);
    }

    @JavascriptInterface
    public void share(String url, String imgurl, String title, String content) {
        Message msg = new Message();
        msg.what = 10004;
        // The order of this array fixes the index at which the handler reads each value back.
        msg.obj = new String[] { url, imgurl, title, content };
        activity.resultHandler.sendMessage(msg);
    }

}
