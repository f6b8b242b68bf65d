/*
 * Click handler that opens DetailListActivity through the detail screen, passing the extra value
 * "fa_hongbao" with it.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class DetailFaHongBaoListener implements View.OnClickListener {
    final DetailActivity detailActivity;

    DetailFaHongBaoListener(DetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        detailActivity.openActivityWithExtra(DetailListActivity.class, "fa_hongbao");
    }
}
