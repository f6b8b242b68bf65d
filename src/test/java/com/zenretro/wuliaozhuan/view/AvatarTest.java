/*
 * Robolectric tests for avatar upload from SettingActivity. pick opens the chooser and returns the
 * launched Intent. receiveResult then feeds a picture back, and assertUploaded checks the popup,
 * waits for the cached figureurl_qq to change and downloads it to compare its bytes with PICTURE.
 * Camera tests register the Media provider so the capture Uri can be built, and the last test
 * stops the server to check the busy message and restarts it in finally.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.zenretro.wuliaozhuan.R;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest extends TestSupport {
	/**
	 * Fixed bytes written to every picked file; downloaded avatars must match them exactly.
	 */
	private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2, 3, (byte) 0xff};

	/** 系统媒体库的替身：targetSdk < 30 时交给相机的 file 地址先在这里登记 */
	public static class Media extends ContentProvider {
		/**
		 * Returns a file Uri for the path given in arg under EXTRA_STREAM; the other provider
		 * methods return empty results.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private static File picture() throws Exception {
		// Creates a new temp file on every call, so results never share a file.
		File file = File.createTempFile("pick", ".png");
		Files.write(file.toPath(), PICTURE);
		return file;
	}

	/** 点头像，在选择框里选第 which 项，返回发出的 Intent */
	private static Intent pick(SettingActivity setting, int which, int requestCode) {
		ShadowToast.reset();
		setting.findViewById(R.id.avatar_layout).performClick();
		// Item 1 is the gallery (request 169) and item 0 is the camera (168), matching
		// SettingActivity's request codes.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		assertEquals(requestCode, shadowOf(setting).peekNextStartedActivityForResult().requestCode);
		// peek checks the request code without consuming the entry; getNext then removes it, so
		// the next pick sees a fresh entry.
		return shadowOf(setting).getNextStartedActivity();
	}

	/** 上传后显示服务器的回复，重新取到的头像地址能取回同一张图 */
	private static void assertUploaded(String version) throws Exception {
		assertEquals("头像修改成功", popup());
		// Waits for the reload that follows the upload, for example an address ending in ?v=1
		// after the first upload.
		until(() -> String.valueOf(cached("figureurl_qq")).endsWith(version));
		try (InputStream in = new URL(String.valueOf(cached("figureurl_qq"))).openStream()) {
			// Round trip: the bytes served from the new address must equal the bytes uploaded.
			assertArrayEquals(PICTURE, in.readAllBytes());
		}
	}

	@Test
	public void galleryPictureIsUploadedAndUserReloaded() throws Exception {
		SettingActivity setting = setting(main("10001"));
		Intent intent = pick(setting, 1, 169);
		assertEquals(Intent.ACTION_PICK, intent.getAction());
		shadowOf(setting).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		assertUploaded("?v=1");
	}

	@Test
	public void cameraPictureIsUploadedAndCancelledPickSendsNothing() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		SettingActivity setting = setting(main("10002"));
		Intent intent = pick(setting, 0, 168);
		Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test acts as the camera by writing the picture where EXTRA_OUTPUT points.
		Files.write(new File(output.getPath()).toPath(), PICTURE);
		// The data Intent is null because the camera path reads the output Uri, not the Intent.
		shadowOf(setting).receiveResult(intent, Activity.RESULT_OK, null);
		assertUploaded("?v=1");

		// 取消拍照：不上传上次留下的图片
		shadowOf(setting).receiveResult(pick(setting, 0, 168), Activity.RESULT_CANCELED, null);
		// Gives any stray upload thread time to run before idle drains the main looper.
		Thread.sleep(500);
		idle();
		assertEquals(null, ShadowToast.getLatestToast());
		// The server copy still ends with ?v=1, so nothing new was stored.
		assertTrue(server("10002", "figureurl_qq").endsWith("?v=1"));
	}

	@Test
	public void unreachableServerShowsBusyForUploadAndEdit() throws Exception {
		SettingActivity setting = setting(main("10001"));
		// The gallery Intent is captured before the server stops, and its result is delivered
		// after.
		Intent intent = pick(setting, 1, 169);
		setting.findViewById(R.id.weixin_layout).performClick();
		EditActivity edit = follow(setting);
		stopServer();
		try {
			assertEquals("网络繁忙，请稍候重试", EditTest.submit(edit, "wx"));
			ShadowToast.reset();
			shadowOf(setting).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
			assertEquals("网络繁忙，请稍候重试", popup());
		} finally {
			// Restarted in finally, so later tests have a server even when an assertion fails.
			startServer();
		}
	}
}
