/*
 * Success callback for the offer wall initialised in OfferWallManager. It ignores the context and
 * message it receives and shows a fixed reward popup through the manager's current context.
 */
package com.zenretro.wuliaozhuan.utils;

import android.content.Context;

import cn.gm.tasklist.GMScoreCallBack;

class ScoreCallbackAdapter implements GMScoreCallBack {
	final OfferWallManager owner;

	ScoreCallbackAdapter(OfferWallManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(Context context, String msg) {
        PopupHelper.showMessage(owner.context, "恭喜您完成任务，您已获得相应的奖励。");
	}
}
