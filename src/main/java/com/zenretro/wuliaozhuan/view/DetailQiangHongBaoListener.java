/*
 * Click handler that opens DetailListActivity through the detail screen, passing the extra value
 * "qiang_hongbao" with it.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class DetailQiangHongBaoListener implements View.OnClickListener {
    final DetailActivity detailActivity;

    DetailQiangHongBaoListener(DetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        detailActivity.openActivityWithExtra(DetailListActivity.class, "qiang_hongbao");
    }
}
