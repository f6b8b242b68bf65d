/*
 * Profile settings screen. Each row gets its own click listener, and the page is first filled from
 * cached user data through the handler. Avatar changes come back through onActivityResult: the
 * picked or photographed image is read fully into memory, Base64-encoded and posted by
 * AvatarUploadRunnable on a new thread. A successful edit (request 0) refetches the user with
 * UserInfoTask, and back always finishes with RESULT_OK.
 */
package com.zenretro.wuliaozhuan.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.KeyEvent;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.utils.ImagePicker;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 个人设置：头像、昵称、QQ、微信
 */
public class SettingActivity extends BaseActivity {
	Handler handler = new SettingHandler(this);

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_setting);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		findViewById(R.id.backBtn).setOnClickListener(new SettingBackListener(this));
		findViewById(R.id.avatar_layout).setOnClickListener(new SettingItemListener(this));
		findViewById(R.id.username_layout).setOnClickListener(new EditUsernameListener(this));
		findViewById(R.id.qq_layout).setOnClickListener(new EditQqListener(this));
		findViewById(R.id.weixin_layout).setOnClickListener(new EditWeixinListener(this));
		findViewById(R.id.help_layout).setOnClickListener(new SettingHelpListener(this));
		findViewById(R.id.link_layout).setOnClickListener(new SettingLinkListener(this));
		// 用缓存的用户信息填充页面
		handler.sendEmptyMessage(1);
	}

	/**
	 * 上传头像图片（Base64）
	 * @param uri	图片地址
	 */
	private void uploadAvatar(Uri uri) {
		// Any read failure, including a null stream from the resolver, lands in the catch and
		// shows the popup, so no upload thread is started then.
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Copies in 4096-byte chunks until read returns -1; a 10000-byte image takes three
			// reads of 4096, 4096 and 1808 bytes.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			HashMap<String, String> params = new HashMap<String, String>();
			// NO_WRAP keeps the Base64 text on a single line with no line breaks inside the form
			// value.
			params.put("figureurl_qq", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
			// The network call runs off the main thread; the runnable gets the activity so it can
			// report back to it.
			new Thread(new AvatarUploadRunnable(this, params)).start();
		} catch (Exception e) {
			showPopup("图片读取失败，请重新选择");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results stop here, so a cancelled camera shot never re-uploads the file left
		// at ImagePicker.photoUri.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 0:// 修改资料返回，重新获取用户信息
			new UserInfoTask(this);
			break;
		case 168:// 拍照
			// The camera returns no data Intent, so the image is read from the output Uri the
			// picker prepared.
			uploadAvatar(ImagePicker.photoUri);
			break;
		case 169:// 相册
			uploadAvatar(data.getData());
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult(RESULT_OK);
			// Returning true consumes the key so the default finish does not also run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
