/*
 * Opens WebDetailActivity with request code 3, passing act "szkb", isreturn "1", and a title and
 * URL taken from the kuaibao reply map's kb_name and kb_url.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class KuaibaoClickListener implements View.OnClickListener {
	final KuaibaoLoadTask parent;
	private final HashMap data;
	KuaibaoClickListener(KuaibaoLoadTask parent, HashMap data){
		this.parent = parent;
		this.data = data;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.parent.activity.activityContext, WebDetailActivity.class);
		intent.putExtra("act", "szkb");
		intent.putExtra("isreturn", "1");
		// A missing key yields an empty string, not "null".
		intent.putExtra("title", this.data.containsKey("kb_name") ? String.valueOf(this.data.get("kb_name")) : "");
		intent.putExtra("url", this.data.containsKey("kb_url") ? String.valueOf(this.data.get("kb_url")) : "");
		this.parent.activity.startActivityForResult(intent, 3);
	}
}
