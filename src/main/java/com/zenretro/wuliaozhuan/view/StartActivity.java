/*
 * Splash screen that waits after setup and then runs StartRunnable on its own handler to move on.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Bundle;
import android.os.Handler;

import com.zenretro.wuliaozhuan.R;

/**
 * 启动页，稍候进入主页或欢迎页
 */
public class StartActivity extends BaseActivity {
	Handler handler = new StartHandler(this);

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_start);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The delay is 2000 ms, and the runnable is posted on the activity's handler.
		handler.postDelayed(new StartRunnable(this), 2000);
	}
}
