/*
 * Click handler from MainActivity's withdraw area that starts ZhuanQianActivity for a result
 * through the activity's openActivityForResult helper; ZhuanQianActivity answers with RESULT_OK
 * from its back button.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 页面元素 - 赚钱
 */
class WithdrawZhuanQianClickListener implements View.OnClickListener {
	final MainActivity activity;
	WithdrawZhuanQianClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Opens ZhuanQianActivity with request code 1 even while needLogin is set.
		this.activity.openActivityForResult(ZhuanQianActivity.class, 1);
	}
}
