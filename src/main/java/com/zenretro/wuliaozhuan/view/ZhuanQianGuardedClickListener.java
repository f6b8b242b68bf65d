package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 页面元素 - 赚钱
 */
class ZhuanQianGuardedClickListener implements View.OnClickListener {
	final MainActivity activity;
	ZhuanQianGuardedClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Guarded twin of WithdrawZhuanQianClickListener: while needLogin is set, openWechatLogin
		// runs instead.
		if(this.activity.needLogin){
			this.activity.openWechatLogin();
		} else {
			this.activity.openActivityForResult(ZhuanQianActivity.class, 1);
		}
	}
}
