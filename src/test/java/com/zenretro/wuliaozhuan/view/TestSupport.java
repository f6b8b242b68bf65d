/*
 * Shared base for the screen tests. For each class it starts a Python server on port 8765 and
 * stops it afterwards; before each test it clears process-wide singletons and caches by
 * reflection, so a fresh application does not inherit the previous test's state. Tests drive the
 * app by pumping the main looper with idle, waitFor and until. They follow started Intents into
 * real activities with follow, hand results back with back, and read text, toasts and the
 * clipboard. post sends requests straight to the server, login saves a user's data as if signed
 * in, and main builds on login.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.app.AppConfig;
import com.zenretro.wuliaozhuan.cache.InviteInfoCache;
import com.zenretro.wuliaozhuan.cache.UserCache;
import com.zenretro.wuliaozhuan.db.AllDBHelper;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;
import com.zenretro.wuliaozhuan.http.HttpClient;
import com.zenretro.wuliaozhuan.utils.JsonUtils;
import com.zenretro.wuliaozhuan.utils.OfferWallManager;

/**
 * 测试的公共部分：替代服务器，清空进程内的单例，推进主线程直到条件成立，已登录的主界面、设置页与提示文字
 */
abstract class TestSupport {
	/**
	 * The single running server process. startServer overwrites this without stopping an earlier
	 * process, so callers stop the server before starting it again.
	 */
	private static Process server;
	/** 当前服务器的输出（积分墙上报打印为 "wall: url post"） */
	static final List<String> log = new CopyOnWriteArrayList<String>();

	@BeforeClass
	public static void up() throws Exception {
		startServer();
	}

	@AfterClass
	public static void down() throws Exception {
		stopServer();
	}

	@Before
	public void reset() throws Exception {
		resetStatics();
	}

	/** 以 config.xml 中的端口启动 stubs/server（可再给参数，如 --data），等它就绪 */
	static void startServer(String... args) throws Exception {
		// Any extra arguments, such as --data with a file path, are appended after the port.
		List<String> command = new ArrayList<String>(List.of("python3", "stubs/server/server.py", "--port", "8765"));
		command.addAll(List.of(args));
		// Error output is merged into standard output, so one reader sees both the ready line and
		// any errors.
		server = new ProcessBuilder(command).redirectErrorStream(true).start();
		log.clear();
		final BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
		String line;
		// Blocks until a line contains "ready", or until end of stream if the process dies first;
		// in that case it returns without error and later requests fail instead.
		while ((line = out.readLine()) != null && !line.contains("ready")) {
		}
		// After the ready line, a background thread keeps draining the output into log. The
		// RuntimeException raised by lines() when the stream breaks on destroy ends the thread
		// quietly.
		new Thread(() -> {
			try {
				out.lines().forEach(log::add);
			} catch (RuntimeException e) {
			}
		}).start();
	}

	static void stopServer() throws Exception {
		if (server != null) {
			server.destroy();
			// waitFor returns only once the process has exited, so a following startServer does
			// not overlap with it.
			server.waitFor();
		}
	}

	/** 每个测试的应用都是新的：单例与缓存不能带着上一个测试的数据库 */
	static void resetStatics() throws Exception {
		// Reflection reaches these private static fields; a renamed field makes every test fail
		// with NoSuchFieldException.
		setStatic(ConfigsDBHelper.class, "instance", null);
		setStatic(AllDBHelper.class, "instance", null);
		setStatic(OfferWallManager.class, "instance", null);
		setStatic(DuiHuanActivity.class, "activityStack", null);
		// The user cache gets a new empty map rather than null.
		setStatic(UserCache.class, "userCache", new HashMap<String, Object>());
		InviteInfoCache.save(new HashMap<>());
		AppConfig.loginShowing = false;
		BaseActivity.imageCache = null;
	}

	private static void setStatic(Class<?> clazz, String name, Object value) throws Exception {
		Field field = clazz.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** 推进主线程（含后台请求的回调），最多 10 秒 */
	static boolean waitFor(BooleanSupplier condition) {
		// Each round idles the main looper, tests the condition, then parks 20 ms so background
		// threads can progress. After 10 seconds it returns false instead of throwing; until turns
		// that into a failed assertion.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			LockSupport.parkNanos(20000000);
		}
		return false;
	}

	static void until(BooleanSupplier condition) {
		assertTrue(waitFor(condition));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 像系统一样打开某个界面发出的下一个 Intent */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) throws Exception {
		// getNextStartedActivity removes the Intent, so each start can be followed only once, and
		// a missing Intent throws NullPointerException. The class comes from the Intent's
		// component, so a caller's T that differs fails at the assignment.
		Intent next = shadowOf(from).getNextStartedActivity();
		Class<T> clazz = (Class<T>) Class.forName(next.getComponent().getClassName());
		return Robolectric.buildActivity(clazz, next).setup().get();
	}

	/** 向服务器发一个请求（act 与其余参数），返回内容 */
	static String post(String uid, String... kv) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("uid", uid);
		// kv holds alternating keys and values; an odd count throws on the last key.
		for (int i = 0; i < kv.length; i += 2) {
			p.put(kv[i], kv[i + 1]);
		}
		// Posts on the calling thread to the api_url string resource, with an empty second map,
		// and returns the body as text.
		return HttpClient.post(RuntimeEnvironment.getApplication().getString(R.string.api_url), new HashMap(), p);
	}

	/** 服务器上该用户的一项资料 */
	static String server(String uid, String key) throws Exception {
		return JsonUtils.parse(post(uid, "act", "user")).getString(key);
	}

	/** 像登录后一样保存服务器上该用户的资料 */
	static void login(String uid) throws Exception {
		// The user's JSON is turned into a map and saved to UserCache, which is the state main
		// needs to skip login.
		UserCache.saveUser(RuntimeEnvironment.getApplication(), JsonUtils.toMap(JsonUtils.parse(post(uid, "act", "user"))));
	}

	/** 已登录的用户打开主界面 */
	static MainActivity main(String uid) throws Exception {
		login(uid);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits for needLogin to turn false, which depends on the user saved by login.
		until(() -> !main.needLogin);
		return main;
	}

	/** 点主界面头像，打开设置 */
	static SettingActivity setting(MainActivity main) throws Exception {
		main.findViewById(R.id.userPhotoImg).performClick();
		// peek leaves the Intent in place for follow, while checking it was started for a result
		// with request code 4.
		assertEquals(4, shadowOf(main).peekNextStartedActivityForResult().requestCode);
		return follow(main);
	}

	/** 像系统一样把 child 的结果交回 parent */
	static void back(Activity parent, Activity child) {
		// The child must already have finished. Its own Intent is passed as the original request,
		// so the parent can match the result to the request it made.
		assertTrue(child.isFinishing());
		ShadowActivity shadow = shadowOf(child);
		shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
	}

	static Object cached(String key) {
		return UserCache.getUser(RuntimeEnvironment.getApplication()).get(key);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(Dialog dialog, int id) {
		return text(dialog.getWindow().getDecorView(), id);
	}

	/** 等提示弹出，返回其文字 */
	static String popup() {
		// Any toast satisfies the wait, so one left from earlier in the same test returns at once.
		// The text is read from popup_text in the toast's custom view.
		until(() -> ShadowToast.getLatestToast() != null);
		return text(ShadowToast.getLatestToast().getView(), R.id.popup_text);
	}

	/** 剪贴板上的文字 */
	static String clip(Context context) {
		// Throws if nothing has been copied, since getPrimaryClip then has no item to read.
		return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	static boolean shown(Activity activity, int id) {
		// Idles first so posted visibility changes are applied before the check.
		idle();
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
