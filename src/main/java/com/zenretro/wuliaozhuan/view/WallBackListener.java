/*
 * Click handler for the wall screen's back control that finishes WallActivity through
 * finishWithResult with Activity.RESULT_OK.
 */
package com.zenretro.wuliaozhuan.view;

import android.app.Activity;
import android.view.View;

class WallBackListener implements View.OnClickListener {

    final WallActivity wallActivity;

    WallBackListener(WallActivity activity) {
        wallActivity = activity;
    }

    public void onClick(View view) {
        wallActivity.finishWithResult(Activity.RESULT_OK);
    }
}
