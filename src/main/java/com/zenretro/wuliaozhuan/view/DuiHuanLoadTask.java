/*
 * Requests the "url" parameter from the server. On success it stores the address on
 * DuiHuanActivity and in AppConfig.rootUrl, hides the refresh view and loads the address into the
 * web view. The request starts in the constructor, so creating an instance is the whole call.
 */
package com.zenretro.wuliaozhuan.view;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.app.AppConfig;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;

/**
 * 获取兑换页地址并加载
 */
class DuiHuanLoadTask extends AsyncRequestTask {
    final DuiHuanActivity activity;

    public DuiHuanLoadTask(final DuiHuanActivity activity) {
        this.activity = activity;
        start(activity.activityContext, ApiClient.buildParams(activity.activityContext, "url"));
        setShowProgress(false);
    }


    @Override
    protected void onResult(String[] results) {
        // A null result shows the retry view instead of loading. So does any exception while
        // applying the result, for example reading results[0] from an empty array.
        if (results != null) {
            try {
                activity.url = results[0];
                AppConfig.rootUrl = activity.url;
                activity.hideIds(new int[]{R.id.duihuan_refresh});
                activity.webView.loadUrl(activity.url);
            } catch (Exception e) {
                activity.showRetryView();
            }
        } else {
            activity.showRetryView();
        }
    }

}
