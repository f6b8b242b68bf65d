/*
 * Share screen. initData reads a share kind from the intent, picks share info from InviteInfoCache
 * or ConfigCache, and binds one listener per share target. shareTo builds a title, content and
 * image URL for the given platform from string resources and the cached user map. It then asks
 * ShareHelper to save the image and show the share.
 */
package com.zenretro.wuliaozhuan.view;

import android.os.Bundle;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.ConfigCache;
import com.zenretro.wuliaozhuan.cache.InviteInfoCache;
import com.zenretro.wuliaozhuan.utils.ShareHelper;

import java.util.HashMap;

public class DoShareActivity extends BaseActivity {
	HashMap<String, HashMap<String, Object>> shareInfos;
	private String shareKind = "";
	
	void shareTo(String platform) {
		// A missing uid gives an empty string, which is then both appended to the content and
		// passed to showShare.
		String uid = getCachedData().containsKey("uid") ? getCachedData().get("uid") + "" : "" + "";// 用户ID
		String title = getString(R.string.txt_default_share_title);
		String content = getString(R.string.txt_default_share_content);
		String img_url = "http://cdn.example/upload/shareyqimg.jpg";
		// Depending on shareKind, the alternate title and image are used, and the cached username,
		// or the default username resource when absent, is formatted into the content.
		if(shareKind.equals("")){
			title = getString(R.string.txt_hongbao_share_title);
			content = String.format(getString(R.string.txt_hongbao_share_content), getCachedData().containsKey("username") ? String.valueOf(getCachedData().get("username")) : getString(R.string.defaultusername));
			img_url = "http://cdn.example/upload/sharehbimg.jpg";
		}
		// Only for this platform is a separator and the uid appended to the content; shareKind
		// decides which separator is used.
		if(platform.equals("SinaWeibo")){ 
			content += shareKind.equals("") ? ">>" : ">"; 
			content += uid; 
		} 
		// The image is saved before the share is shown.
		ShareHelper.saveShareImage(activityContext, img_url);
		ShareHelper.showShare(activityContext, platform, uid, title, content);
	}
	
	protected void setupLayout() {
		setContentView(R.layout.share);
	}

	protected void initData(Bundle savedInstanceState) {
		shareKind = getIntent().hasExtra("") ? getIntent().getStringExtra("") : shareKind;
		shareInfos = shareKind.equals("") ? InviteInfoCache.getShareInfos() : ConfigCache.getShareInfos();
		findViewById(R.id.default_wlz_share_back).setOnClickListener(new CloseDoShareListener(this));
		findViewById(R.id.shareto).setOnClickListener(new DoShareClickListener(this));
		findViewById(R.id.share_to_qq).setOnClickListener(new ShareQqClickListener(this));
		findViewById(R.id.share_to_wx).setOnClickListener(new ShareQzoneClickListener(this));
		findViewById(R.id.share_to_sina).setOnClickListener(new ShareWeiboClickListener(this));
		findViewById(R.id.share_to_msg).setOnClickListener(new ShareSmsClickListener(this));
		findViewById(R.id.share_to_cp).setOnClickListener(new ShareCopyClickListener(this));
	}
}
