package com.zenretro.wuliaozhuan.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.UserCache;
import com.zenretro.wuliaozhuan.http.HttpClient;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

/**
 * 列表类测试的公共部分：替代服务器、已登录的主界面、提示文字
 */
abstract class ListTestCase {

	@BeforeClass
	public static void up() throws Exception {
		TestSupport.startServer();
	}

	@AfterClass
	public static void down() throws Exception {
		TestSupport.stopServer();
	}

	@Before
	public void reset() throws Exception {
		TestSupport.resetStatics();
	}

	/** 像登录后一样保存服务器上用户10001的资料，打开主界面 */
	static MainActivity loggedInMain() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", "10001");
		params.put("act", "user");
		String body = HttpClient.post(RuntimeEnvironment.getApplication().getString(R.string.api_url), params, params);
		UserCache.saveUser(RuntimeEnvironment.getApplication(), JsonUtils.toMap(JsonUtils.parse(body)));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static String popup() {
		return text(ShadowToast.getLatestToast().getView(), R.id.popup_text);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** 手指在列表上纵向拖动dy像素：按下、移动两次、抬起 */
	static void drag(View view, float dy) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? 0 : i == 3 ? 1 : 2, 100, 300 + dy * Math.min(i, 2) / 2, 0));
		}
	}
}
