/*
 * Stores string settings in the configs table, one key per row: saveConfig deletes any row for the
 * key and then inserts the new value, and getConfig reads it back by key.
 */
package com.zenretro.wuliaozhuan.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ConfigsDBHelper {
	private DBOpenHelper dbHelper;
	private static ConfigsDBHelper instance;
	public ConfigsDBHelper(Context context) {
		dbHelper = new DBOpenHelper(context);
	}
	/**
	 * Synchronized lazy singleton; later context arguments are ignored.
	 */
	public synchronized static ConfigsDBHelper getInstance(Context context){
		if(instance == null){
			instance = new ConfigsDBHelper(context);
		}
		return instance;
	}
	/**
	 * 查询配置表，查询结果不被使用，始终返回false
	 */
	private boolean hasConfigs() {
		boolean hasData = false;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			synchronized (db) {
				if (db.isOpen()) {
					Cursor c = null;
					c = db.rawQuery("select * from configs", null);
					c.moveToFirst();
					c.close();
					db.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasData;
	}

	/**
	 * 获取数据库中的配置
	 * 
	 * @param key
	 * @return config
	 */
	public String getConfig(String key) {

		// Returned unchanged when the key has no row or the query fails.
		String config = "";
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			synchronized (db) {
				if (db.isOpen()) {
					// The key is bound as a parameter rather than spliced into the SQL.
					Cursor c = db.rawQuery("select * from configs where config_key=? ", new String[] { key });
					// If several rows share the key, the value of the last row read is returned.
					while (c.moveToNext()) {
						config = c.getString(c.getColumnIndex("config_value"));
					}
					c.close();
					db.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}

	/**
	 * 将配置数据写入数据库
	 * 
	 * @param key
	 * @param val
	 */
	public void saveConfig(String key, String val) {
		try {
			// hasConfigs always returns false, so every call inserts a new row after deleting the
			// key's old one.
			if (!hasConfigs()) {// 没数据就插入数据
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				synchronized (db) {
					if (db.isOpen()) {
						// Deleting first keeps a single row per key; saving a as 1 and then a as 2
						// leaves only the row a=2.
						db.execSQL("delete from configs where config_key=?", new Object[] { key });
						db.execSQL("insert into configs (config_key,config_value) values (?,?)", new Object[] { key, val });
						db.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
