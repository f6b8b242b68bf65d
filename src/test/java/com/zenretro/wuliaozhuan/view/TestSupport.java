package com.zenretro.wuliaozhuan.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import com.zenretro.wuliaozhuan.cache.UserCache;
import com.zenretro.wuliaozhuan.db.AllDBHelper;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;

/**
 * 测试辅助：启动替代服务器，清空进程内的单例，推进主线程直到条件成立
 */
final class TestSupport {
	private static Process server;

	/** 以 config.xml 中的端口启动 stubs/server，等它就绪 */
	static void startServer() throws Exception {
		server = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "8765")
				.redirectErrorStream(true).start();
		final BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
		String line;
		while ((line = out.readLine()) != null && !line.contains("ready")) {
		}
		new Thread(() -> {
			try {
				while (out.readLine() != null) {
				}
			} catch (Exception e) {
			}
		}).start();
	}

	static void stopServer() throws Exception {
		if (server != null) {
			server.destroy();
			server.waitFor();
		}
	}

	/** 每个测试的应用都是新的：单例与缓存不能带着上一个测试的数据库 */
	static void resetStatics() throws Exception {
		setStatic(ConfigsDBHelper.class, "instance", null);
		setStatic(AllDBHelper.class, "instance", null);
		setStatic(UserCache.class, "userCache", new HashMap<String, Object>());
		BaseActivity.imageCache = null;
	}

	private static void setStatic(Class<?> clazz, String name, Object value) throws Exception {
		Field field = clazz.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** 推进主线程（含后台请求的回调），最多 10 秒 */
	static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** 像系统一样打开某个界面发出的下一个 Intent */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		Class<T> clazz = (Class<T>) Class.forName(next.getComponent().getClassName());
		return Robolectric.buildActivity(clazz, next).setup().get();
	}
}
