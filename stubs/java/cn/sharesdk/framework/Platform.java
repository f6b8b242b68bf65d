// Stand-in for the ShareSDK platform class: keeps the listener and the signed-in account of one platform, logs what it would share.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public abstract class Platform {
	public static final int ACTION_USER_INFOR = 8;

	protected PlatformActionListener listener;
	private final PlatformDb db = new PlatformDb();

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** 是否关闭客户端授权；替身没有客户端，无事可做 */
	public void SSOSetting(boolean disabled) {
	}

	/** 取用户资料，结果在后台线程上交给监听器 */
	public abstract void showUser(String account);

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.token != null;
	}

	public void removeAccount() {
		db.token = null;
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	/** 分享；替身没有客户端可调，只把平台名和分享内容记进日志 */
	public void share(ShareParams params) {
		Log.i("ShareSDK", getName() + " " + params.params);
	}

	/** 记下账号的 token 并回报用户资料 */
	protected void complete(HashMap<String, Object> res, String token) {
		db.token = token;
		listener.onComplete(this, ACTION_USER_INFOR, res);
	}

	/** 分享内容 */
	public static class ShareParams {
		final HashMap<String, Object> params;

		public ShareParams(HashMap<String, Object> params) {
			this.params = params;
		}
	}
}
