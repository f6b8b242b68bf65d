package com.zenretro.wuliaozhuan.view;

import android.view.View;

class SelectTabListener implements View.OnClickListener {
    final ZhuanQianActivity activity;

    SelectTabListener(ZhuanQianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(-1);
    }
}
