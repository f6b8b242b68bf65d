/*
 * Tracks page loads in HongBaoActivity and routes clicked links. onPageStarted clears isFinished
 * and starts a HongBaoTimeoutTask, and onPageFinished sets isFinished. Both report state to
 * resultHandler as message 0, 1 or 2, depending on NetworkUtils.isConnected.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenretro.wuliaozhuan.utils.NetworkUtils;

class HongBaoWebViewClient extends WebViewClient {
    final HongBaoActivity activity;

    HongBaoWebViewClient(final HongBaoActivity activity) {
        this.activity = activity;
    }

    /**
     * 页面加载完成
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // 标识页面已加载完成
        activity.isFinished = true;
        // The network is checked again here, so a page that finishes while the device is
        // disconnected shows the refresh view rather than the web view.
        if (!NetworkUtils.isConnected(activity.activityContext)) {
            activity.resultHandler.sendEmptyMessage(2);
        } else {
            activity.resultHandler.sendEmptyMessage(1);
        }
        super.onPageFinished(view, url);
    }

    /**
     * 页面开始加载时
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 检测当前网络
        if (!NetworkUtils.isConnected(activity.activityContext)) {
            // 重置页面加载标识
            activity.isFinished = true;
            // With isFinished already true, any watchdog still sleeping from an earlier load will
            // not send message 2 a second time.
            activity.resultHandler.sendEmptyMessage(2);
        } else {
            // 重置页面加载标识
            // 这里将标识重新设置为false
            // 一旦页面成功加载，onPageFinished即被调用，标识为true
            activity.isFinished = false;
            // Each start spawns its own watchdog thread. An earlier one that is still sleeping
            // reads whatever isFinished value the latest load left.
            new Thread(new HongBaoTimeoutTask(this)).start();
            activity.resultHandler.sendEmptyMessage(0);
        }
        super.onPageStarted(view, url, favicon);
    }

    /**
     * APK链接交给下载任务，其他链接在新的红包页面中打开
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 针对安卓APK下载进行处理
        if (url.indexOf(".apk") > -1) {
            String appName = url.substring(url.lastIndexOf("/", url.lastIndexOf(".apk")) + 1, url.lastIndexOf(".apk"));
            new DownloadTask(activity.activityContext, appName, url);
            // Message 1 shows the web view again, because no navigation happens for a download.
            activity.resultHandler.sendEmptyMessage(1);
        } else {
            Intent intent = new Intent(activity.activityContext, HongBaoActivity.class);
            // A link starting with "norefresh:" has the prefix stripped and opens without
            // requesting a result. Other links open with request code 7.
            if (url.indexOf("norefresh:") == 0) {
                intent.putExtra("url", url.replaceFirst("norefresh:", ""));
                activity.startActivity(intent);
            } else {
                intent.putExtra("url", url);
                activity.startActivityForResult(intent, 7);
            }
        }
        // Returning true means this web view never loads the clicked link itself.
        return true;
    }
}
