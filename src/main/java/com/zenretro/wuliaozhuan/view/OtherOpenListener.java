/*
 * Opens DetailListActivity from DetailActivity through openActivityWithExtra, passing the extra
 * "other".
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class OtherOpenListener implements View.OnClickListener {
    final DetailActivity activity;

    OtherOpenListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivityWithExtra(DetailListActivity.class, "other");
    }
}
