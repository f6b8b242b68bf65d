/*
 * Gates the red packet entry: openWechatLogin runs while needLogin is set; otherwise the cached
 * is_hongbao flag decides between the prompt dialog and a new HongBaoTask.
 */
package com.zenretro.wuliaozhuan.view;

import android.view.View;

/**
 * 页面元素 - 红包（is_hongbao为0时显示提示对话框）
 */
class HongBaoGuardedClickListener implements View.OnClickListener {
	final MainActivity activity;
	HongBaoGuardedClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(this.activity.needLogin){
			this.activity.openWechatLogin();
		} else {
			// A missing key counts as "0". Only the exact text "0" shows the prompt, so "1" or
			// "null" starts the task.
			String is_hongbao = this.activity.getCachedData().containsKey("is_hongbao") ? String.valueOf(this.activity.getCachedData().get("is_hongbao")) : "0";
			if(is_hongbao.equals("0")){
				this.activity.showPromptDialog();
			} else {
				new HongBaoTask(this.activity);
			}
		}
	}
}
