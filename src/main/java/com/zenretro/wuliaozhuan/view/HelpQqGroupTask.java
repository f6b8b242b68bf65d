/*
 * Fetches the "qqqun" parameter and splits it on the pipe character into a URI for the group
 * button and text for the help label.
 */
package com.zenretro.wuliaozhuan.view;

import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;

class HelpQqGroupTask extends AsyncRequestTask {
    final HelpActivity activity;

    public HelpQqGroupTask(final HelpActivity activity) {
        this.activity = activity;
        start(activity.activityContext, ApiClient.buildParams(activity.activityContext, "qqqun"));
        setShowProgress(false);
    }

    @Override
    protected void onResult(String[] results) {
        if (results != null) {
            // The reply must split into exactly two parts. For example, "a|b" sets qqGroupUrl to a
            // and the helpQqGroupTxt label to b, while "a" or "a|b|c" leaves both untouched.
            String[] array = results[0].split("\\|");
            if (array.length == 2) {
                activity.qqGroupUrl = array[0];
                TextView qqGroupText = (TextView) activity.findViewById(R.id.helpQqGroupTxt);
                qqGroupText.setText(array[1]);
            }
        }
    }
}
