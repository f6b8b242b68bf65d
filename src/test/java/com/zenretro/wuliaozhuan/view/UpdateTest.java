/*
 * Runs the main screen's update check against a server whose version line is rewritten to be newer
 * than the app. data writes a temporary copy of the server data with the version array replaced,
 * and updateDialog builds the main screen, sends a connectivity broadcast and waits for the update
 * dialog. The tests cover downloading and installing, cancelling, a failing second URL, an empty
 * title, and the browser flag. Because this static up has the same signature as TestSupport.up,
 * JUnit runs this one instead of the base class's.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.zenretro.wuliaozhuan.R;

/**
 * 服务器的版本行比应用新：更新提示框、下载与安装
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends TestSupport {
	private static String base;

	/** 用改了版本行的数据文件启动替代服务器（代替 TestSupport.up） */
	@BeforeClass
	public static void up() throws Exception {
		base = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), StandardCharsets.UTF_8)
				.replaceAll("(?s).*name=\"api_url\">([^<]*)/api<.*", "$1");
		startServer("--data", data("发现新版本"));
	}

	/** 版本行为 2，以 title 结尾的数据文件 */
	private static String data(String title) throws Exception {
		// The pattern's ".*" does not cross line breaks, so the version array must sit on one
		// line. The new array has "2" second, the HTML content fourth, "0" sixth, then the two
		// download URLs and the title last.
		String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)
				.replaceAll("\"version\": \\[.*\\]", "\"version\": [\"\", \"2\", \"\", \"修复了<b>闪退</b>\", \"\", \"0\", \""
						+ base + "/download/now.apk\", \"" + base + "/later.apk\", \"" + title + "\"]");
		File file = File.createTempFile("update", ".json");
		Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	@Before
	public void mount() {
		// Downloads go to external storage, which must report as mounted before each test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private MainActivity main;

	/** 主界面收到网络变化广播后检查版本，等更新提示框出现 */
	private AlertDialog updateDialog() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		// The wait also requires update_title in the dialog's window, because a different alert
		// dialog may be the latest one first.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.update_title) != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static File apk() {
		return new File(Environment.getExternalStorageDirectory(), "download/无聊赚.apk");
	}

	@Test
	public void newerVersionShowsDialogAndUpdateNowDownloadsAndInstalls() throws Exception {
		AlertDialog update = updateDialog();
		assertEquals("发现新版本", text(update, R.id.update_title));
		// The content arrives with its HTML tags removed.
		assertEquals("修复了闪退", text(update, R.id.update_content));
		update.getWindow().findViewById(R.id.update_now).performClick();
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		// Right after the click, the latest dialog is the download progress dialog, which starts
		// at 0%.
		assertEquals("正在下载:0%", text(download, R.id.progressText));

		// The progress dialog closing marks the end of the download; an install Intent for the
		// saved file follows.
		until(() -> !download.isShowing());
		assertTrue(text(download, R.id.progressText).matches("正在下载:\\d+%"));
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk().getPath(), install.getData().getPath());
		assertEquals(262144, apk().length());

		// The update dialog stays open through the install, and only update_dismiss closes it.
		assertTrue(update.isShowing());
		update.getWindow().findViewById(R.id.update_dismiss).performClick();
		assertFalse(update.isShowing());
	}

	@Test
	public void cancelStopsTheDownloadAndAFailedLaterDownloadInstallsNothing() throws Exception {
		AlertDialog update = updateDialog();
		update.getWindow().findViewById(R.id.update_now).performClick();
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		download.getWindow().findViewById(R.id.download_cancel).performClick();
		assertFalse(download.isShowing());
		// The sleep gives a download that kept running after cancel time to write the whole file;
		// the shorter length and the missing install Intent show it stopped.
		Thread.sleep(500);
		idle();
		assertTrue(apk().length() < 262144);
		assertNull(shadowOf(main).getNextStartedActivity());

		// 备用下载用另一个地址：服务器上没有它，下载框关闭，不安装
		update.getWindow().findViewById(R.id.update_later).performClick();
		AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
		// A new download dialog is built for the second URL rather than reusing the cancelled one.
		assertTrue(later != download && later.isShowing());
		until(() -> !later.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void anEmptyTitleAtTheEndOfTheLineStillShowsTheDialog() throws Exception {
		// Restarts the server with an empty-title file, then restores the normal title, since up
		// ran only once for the whole class.
		stopServer();
		startServer("--data", data(""));
		assertEquals("", text(updateDialog(), R.id.update_title));
		stopServer();
		startServer("--data", data("发现新版本"));
	}

	@Test
	public void updateNowWithTheBrowserFlagOpensTheBrowser() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Calls showUpdateDialog directly, with no server involved. With "1" as the fifth
		// argument, update_now starts a view Intent for the download URL instead of downloading.
		UpdateActivity.showUpdateDialog(main, "", base + "/download/now.apk", base + "/later.apk", "1", "");
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.update_now).performClick();
		assertEquals(base + "/download/now.apk", shadowOf(main).getNextStartedActivity().getDataString());
	}
}
