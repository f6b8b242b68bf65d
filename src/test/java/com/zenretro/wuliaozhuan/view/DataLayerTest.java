/*
 * Robolectric tests for the SQLite layer. The first saves a user and configs, resets statics to
 * act like a restart, and checks MainActivity and the stored row. The second builds old version 1
 * to 3 databases by hand and checks that opening them through UserCache and ConfigsDBHelper keeps
 * every value.
 */
package com.zenretro.wuliaozhuan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.cache.UserCache;
import com.zenretro.wuliaozhuan.db.ConfigsDBHelper;
import com.zenretro.wuliaozhuan.db.DBOpenHelper;

/**
 * 用户表与配置表：重启后仍在，旧版本数据库升级后不丢
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends TestSupport {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void savedUserAndConfigSurviveARestartAndMainShowsTheUser() throws Exception {
		HashMap<String, Object> user = new HashMap<String, Object>();
		user.put("uid", "10001");
		user.put("jifenbao", "0.80");
		user.put("yaoqing_count", "3|2|1|0|0|0");
		// Not a user column, so the stored row must drop it.
		user.put("not_a_column", "x");
		UserCache.saveUser(app, user);
		// Changed only after saving, so the screen must still show the saved 0.80 as =80积分.
		user.put("jifenbao", "9.99");
		// 改了缓存里的那份再存回去
		HashMap<String, Object> cached = UserCache.getUser(app);
		cached.put("weixin", "wx");
		UserCache.saveUser(app, cached);
		// The same key is saved twice, and the second value must replace the first.
		ConfigsDBHelper.getInstance(app).saveConfig("fhb_show_dialog", "2024-01-01|1");
		ConfigsDBHelper.getInstance(app).saveConfig("fhb_show_dialog", "2024-01-02|2");

		// Clears cached statics so the next reads come from the database file.
		resetStatics();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		assertEquals("=80积分", text(main, R.id.textViewTopBarJifen));
		// 3 is the first of the six counts in yaoqing_count.
		assertEquals("共邀请3人", text(main, R.id.main_yaoqing_count));
		HashMap<String, Object> row = UserCache.getUser(main);
		// Columns never written read back as empty strings, as does an unset config key below.
		assertEquals("", row.get("qq"));
		assertEquals("wx", row.get("weixin"));
		assertFalse(row.containsKey("not_a_column"));
		assertEquals("2024-01-02|2", ConfigsDBHelper.getInstance(main).getConfig("fhb_show_dialog"));
		assertEquals("", ConfigsDBHelper.getInstance(main).getConfig("yq_show"));
	}

	/** 版本1、2、3的库（user 表少了后面的列）升级到4：用户行与配置都保留，新列为空 */
	@Test
	public void upgradeFromVersions1To3KeepsTheUserRowAndConfigs() throws Exception {
		String[] columns = new DBOpenHelper(app).getTableColumns("user");
		// User column counts for versions 1, 2 and 3; for example, version 1 fills only the first
		// 10 columns.
		int[] columnCounts = {10, 17, 21};
		for (int version = 1; version <= 3; version++) {
			resetStatics();
			app.deleteDatabase("wuliaozhuan.db");
			SQLiteDatabase db = app.openOrCreateDatabase("wuliaozhuan.db", Context.MODE_PRIVATE, null);
			String create = "create table user (id integer primary key autoincrement";
			String insert = "insert into user values (null";
			String[] values = new String[columnCounts[version - 1]];
			for (int i = 0; i < values.length; i++) {
				create += "," + columns[i] + " varchar(255)";
				insert += ",?";
				// Each value is its column name plus the version, so a value landing in the wrong
				// column would show.
				values[i] = columns[i] + version;
			}
			db.execSQL(create + ")");
			db.execSQL(insert + ")", values);
			db.execSQL("create table configs (id integer primary key autoincrement,config_key varchar(255),config_value varchar(255))");
			db.execSQL("insert into configs (config_key,config_value) values ('start',?)", new Object[]{"v" + version});
			// Marks the file as that old version, so opening it through the app's helper upgrades
			// it.
			db.setVersion(version);
			db.close();

			// This first access opens the hand-built file through the app's own helpers.
			HashMap<String, Object> row = UserCache.getUser(app);
			assertEquals("v" + version, ConfigsDBHelper.getInstance(app).getConfig("start"));
			assertEquals(columns.length + 1, row.size());
			for (int i = 0; i < columns.length; i++) {
				// Old columns keep their values, and columns added by the upgrade read as empty
				// strings.
				assertEquals(i < values.length ? values[i] : "", row.get(columns[i]));
			}
		}
	}
}
