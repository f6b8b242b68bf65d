/*
 * Click handler that opens a fixed question page in WebDetailActivity, passing the address as the
 * "url" extra, the same extra HelpWebViewClient uses.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

class HongBaoQuestionListener implements View.OnClickListener {
    final HongBaoActivity activity;

    HongBaoQuestionListener(final HongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activityContext, WebDetailActivity.class);
        intent.putExtra("url", "http://service.example/?m=question&a=detail&question_id=14");
        activity.startActivity(intent);
    }
}
