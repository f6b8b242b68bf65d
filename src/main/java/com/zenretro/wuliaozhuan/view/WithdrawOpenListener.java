/*
 * Opens DetailListActivity from DetailActivity through openActivityWithExtra, passing the extra
 * "tixian".
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class WithdrawOpenListener implements View.OnClickListener {
    final DetailActivity activity;

    WithdrawOpenListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivityWithExtra(DetailListActivity.class, "tixian");
    }
}
