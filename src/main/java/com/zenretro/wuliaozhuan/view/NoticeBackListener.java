/*
 * Click handler for the notice screen's back control that finishes NoticeActivity through
 * finishWithResult with Activity.RESULT_OK.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.Activity;
import android.view.View;

class NoticeBackListener implements View.OnClickListener {
    final NoticeActivity noticeActivity;

    NoticeBackListener(NoticeActivity activity) {
        noticeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        noticeActivity.finishWithResult(Activity.RESULT_OK);
    }
}
