/*
 * Shows a WeChat prompt screen. On opening it stores "0" under wx_show, then attaches the close,
 * share and copy buttons to their listeners. BACK finishes the screen with RESULT_OK.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Bundle;
import android.view.KeyEvent;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;

public class WeiXinActivity extends BaseActivity {
	@Override
	protected void setupLayout() {
		setContentView(R.layout.weixin);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// This is written on every open, so once the screen has been shown the stored wx_show
		// value is "0".
		ConfigsDBHelper.getInstance(this.activityContext).saveConfig("wx_show",
				"0");
		findViewById(R.id.close_button).setOnClickListener(
				new WeiXinBackListener(this));
		findViewById(R.id.share_button2).setOnClickListener(
				new WeiXinShareListener(this));
		findViewById(R.id.copy_button).setOnClickListener(
				new WeiXinCopyListener(this));
	}
	
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的是BACK键  
        	// The default key handling still runs afterwards.
        	this.finishWithResult(RESULT_OK);     
        }  
        return super.onKeyDown(keyCode, event);  
    }
}
