/*
 * Share sheet for a web page. The url, title, content and image address arrive as Intent extras,
 * and each platform button gets its own listener holding those values. The image is saved through
 * ShareHelper when the screen opens, before any button can be tapped.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.os.Bundle;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.ShareHelper;

/**
 * 网页内容分享（网址、图片、标题、内容由页面传入）
 */
public class ShareActivity extends BaseActivity {

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_share);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");
		// Saved up front so the platform listeners can use it; a missing imgurl extra is passed on
		// as null.
		ShareHelper.saveShareImage(activityContext, intent.getStringExtra("imgurl"));
		findViewById(R.id.share_close).setOnClickListener(new ShareCloseListener(this));
		// The copy button only needs the text and the link, not the title.
		findViewById(R.id.share_copy).setOnClickListener(new ShareCopyListener(this, content, url));
		findViewById(R.id.share_wechat).setOnClickListener(new ShareWechatListener(this, url, title, content));
		findViewById(R.id.share_wechat_moments).setOnClickListener(new ShareWechatMomentsListener(this, url, title, content));
		findViewById(R.id.share_qq).setOnClickListener(new ShareQqListener(this, url, title, content));
		findViewById(R.id.share_qzone).setOnClickListener(new ShareQZoneListener(this, url, title, content));
		findViewById(R.id.share_weibo).setOnClickListener(new ShareWeiboListener(this, url, title, content));
	}
}
