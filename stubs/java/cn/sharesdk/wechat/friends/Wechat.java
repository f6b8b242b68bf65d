// Stand-in for the ShareSDK WeChat platform: the signed-in account is read from stubs/wechat_account.properties.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Properties;

public class Wechat extends Platform {
	public Wechat(Context context) {
	}

	/** 读取账号文件，得到 nickname、headimgurl、openid 与 token；文件缺失或读不了则报错 */
	@Override
	public void showUser(String account) {
		new Thread() {
			@Override
			public void run() {
				Properties p = new Properties();
				try {
					// Unlike ShareSDK, which requests the profile from WeChat's servers, this stub
					// answers from a local file.
					Reader in = new InputStreamReader(new FileInputStream("stubs/wechat_account.properties"), "UTF-8");
					try {
						p.load(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					listener.onError(Wechat.this, ACTION_USER_INFOR, e);
					return;
				}
				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("nickname", p.getProperty("nickname"));
				res.put("headimgurl", p.getProperty("headimgurl"));
				res.put("openid", p.getProperty("openid"));
				complete(res, p.getProperty("token"));
			}
		}.start();
	}
}
