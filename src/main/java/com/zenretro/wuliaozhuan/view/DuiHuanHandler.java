/*
 * Maps message codes 0, 1 and 2 to visibility changes of the loading, retry and web views on the
 * activity, and ignores any other code. It is created with no Looper argument, so it handles
 * messages on the thread that constructed it.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Handler;
import android.os.Message;

import com.zenretro.wuliaozhuan.R;

/**
 * 兑换页状态：0 重新加载，1 页面加载完成，2 加载失败
 */
class DuiHuanHandler extends Handler {
	final DuiHuanActivity activity;

	DuiHuanHandler(DuiHuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.hideAndShowIds(new int[] { R.id.ll_loading }, new int[] { R.id.ll_retry });
			break;
		case 1:
			activity.hideAndShowIds(new int[] { R.id.webView }, new int[] { R.id.ll_loading });
			break;
		case 2:
			activity.hideIds(new int[] { R.id.webView });
			break;
		}
	}
}
