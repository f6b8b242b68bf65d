/*
 * Requests the "kuaibao" API with op=index and fills MainActivity's kuaibao area with a logo, a
 * description and a click target. An empty reply map changes nothing. A reply with a "code" key
 * shows its "msg" instead, and any exception shows the busy popup.
 */
package com.zenretro.wuliaozhuan.view;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步获取快报信息
 */
class KuaibaoLoadTask extends AsyncRequestTask {
	final MainActivity activity;

	public KuaibaoLoadTask(MainActivity activity){
		super();
		this.activity = activity;
		Map<String, String> params = ApiClient.buildParams(this.activity.activityContext, "kuaibao");
		params.put("op", "index");
		this.start(
				this.activity.activityContext,
				params
		);
		this.setShowProgress(false);
	}

	@Override
	protected void onResult(String[] result) {
		try {
			if(result != null){
				HashMap<String, Object> kuaibao = JsonUtils.toMap(
						JsonUtils.parse(result[0])
				);
				if(kuaibao.size() > 0){
					if(kuaibao.containsKey("code")){
						// 返回错误码时提示消息
						this.activity.showPopup(String.valueOf(kuaibao.get("msg")));
					} else {
						// 显示Logo
						String kb_logo = kuaibao.containsKey("kb_logo") ? String.valueOf(kuaibao.get("kb_logo")) : "";
						ImageView imageViewKuaiBao = (ImageView) this.activity.findViewById(R.id.imageViewKuaiBao);
						// Clearing the bitmap first keeps a previous logo from hiding the default
						// background set below.
						imageViewKuaiBao.setImageBitmap(null);
						if(kb_logo.equals("")){
							imageViewKuaiBao.setBackgroundResource(R.drawable.default_kb_logo);
						} else {
							// The cache tag is the URL with every "/" removed, so "x/y/logo.png"
							// becomes "xylogo.png". On a null return the default background is
							// shown, and KuaibaoLogoCallback can set the image once loading
							// finishes.
							Bitmap imageBitmap = MainActivity.imageCache.loadBitmap(kb_logo, kb_logo.replaceAll("/", ""), new KuaibaoLogoCallback(this, imageViewKuaiBao));
							if(imageBitmap != null){
								imageViewKuaiBao.setImageBitmap(imageBitmap);
							} else {
								imageViewKuaiBao.setBackgroundResource(R.drawable.default_kb_logo);
							}
						}
						// 显示描述
						((TextView) this.activity.findViewById(R.id.textViewKuaiBaoContent)).setText(kuaibao.containsKey("kb_desc") ? String.valueOf(kuaibao.get("kb_desc")) : "");
						// 根据url显示点击跳转页及传递参数
						this.activity.findViewById(R.id.main_kuaibao_area).setOnClickListener(new KuaibaoClickListener(KuaibaoLoadTask.this, kuaibao));
						// The area is hidden only when is_show prints as "1". A missing key prints
						// as "null", so the area then stays as it was.
						if(String.valueOf(kuaibao.get("is_show")).equals("1")){
							this.activity.hideIds(new int[]{R.id.main_kuaibao_area});
						}
					}
				}
			}
		} catch (Exception e) {
			this.activity.showPopup("网络繁忙，请稍候重试");
		}
	}
}
