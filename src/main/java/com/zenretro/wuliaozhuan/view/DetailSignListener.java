/*
 * Click handler that opens DetailListActivity through the owning DetailActivity's
 * openActivityWithExtra, passing the string "sign" as the extra.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

class DetailSignListener implements View.OnClickListener {
	final DetailActivity activity;

	DetailSignListener(DetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.openActivityWithExtra(DetailListActivity.class, "sign");
	}
}
