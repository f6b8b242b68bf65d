/*
 * Launches the app the way a device would: it builds the launch screen, advances the main looper
 * three seconds, then follows whichever screen that started. show prints every visible, non-empty
 * text in the view tree through the recursive print, and renders the decor view at 480x800 into a
 * PNG under target. When the first screen is the welcome screen, the test presses enter, follows
 * to the next screen, waits three seconds and shows that one too. The native graphics mode makes
 * draw produce real pixels in the saved images.
 */
package com.zenretro.wuliaozhuan.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.zenretro.wuliaozhuan.R;

/**
 * 启动应用（README 的启动命令）：像设备一样打开 StartActivity，跟到它打开的界面，
 * 打印每个界面上可见的文字并把它画成 target/screen-*.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends TestSupport {

	@Test
	public void run() throws Exception {
		// 系统在启动时发出的粘性网络广播，MainActivity 的首次刷新等的就是它
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The three-second idle lets the launch screen's delayed start of the next screen run;
		// follow finds no Intent before that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Activity screen = follow(start);
		show(screen);
		if (screen instanceof WelComeActivity) {
			screen.findViewById(R.id.enterBtn).performClick();
			screen = follow(screen);
			// waitFor keeps pumping the looper until the deadline passes, which gives background
			// callbacks three seconds to fill the screen; its result is ignored.
			long end = System.currentTimeMillis() + 3000;
			waitFor(() -> System.currentTimeMillis() > end);
			show(screen);
		}
	}

	private static void show(Activity activity) throws Exception {
		String name = activity.getClass().getSimpleName();
		System.out.println("== " + name);
		View root = activity.getWindow().getDecorView();
		print(root);
		// Exact 480x800 measure specs and a matching layout make the tree's size equal the
		// bitmap's before it is drawn.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The name is the simple class name, so showing the same screen class twice overwrites the
		// first image. The relative path needs a target directory in the working directory.
		try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   -> target/screen-" + name + ".png");
	}

	private static void print(View view) {
		// A hidden view ends the walk for its whole subtree, since isShown is false when the view
		// or any ancestor is not visible.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
