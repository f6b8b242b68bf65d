/*
 * Welcome screen shown on first launch. It marks itself as seen in the configs table as soon as it
 * opens, then waits for the enter button.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Bundle;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;

/**
 * 欢迎页，只在首次启动时显示
 */
public class WelComeActivity extends BaseActivity {

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_welcome);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// 记录已显示过欢迎页，下次启动直接进入主页
		ConfigsDBHelper.getInstance(activityContext).saveConfig("start", "1");
		// The flag is written in initData, so it is saved even if the user leaves without tapping
		// enter.
		findViewById(R.id.enterBtn).setOnClickListener(new WelcomeEnterListener(this));
	}
}
