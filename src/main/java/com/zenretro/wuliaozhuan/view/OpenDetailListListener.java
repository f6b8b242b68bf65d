/*
 * Opens DetailListActivity from DetailActivity through openActivityWithExtra, passing an empty
 * string as the extra.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class OpenDetailListListener implements View.OnClickListener {
    final DetailActivity activity;

    OpenDetailListListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivityWithExtra(DetailListActivity.class, "");
    }
}
