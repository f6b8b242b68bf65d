/*
 * Reads and writes single rows of named tables through one shared DBOpenHelper. replaceRows builds
 * a parameterised insert from the table's column list in DBOpenHelper and runs the delete and the
 * insert in one transaction; queryRow returns the first row as column names mapped to string
 * values.
 */
package com.zenretro.wuliaozhuan.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public class AllDBHelper {
	private DBOpenHelper dbHelper;
	private static AllDBHelper instance;
	public AllDBHelper(Context context) {
		dbHelper = new DBOpenHelper(context);
	}
	/**
	 * Synchronized lazy singleton: only the first caller's context builds the helper, and later
	 * context arguments are ignored.
	 */
	public synchronized static AllDBHelper getInstance(Context context){
		if(instance == null){
			instance = new AllDBHelper(context);
		}
		return instance;
	}
	
	/**
	 * 清空表后按表的列写入一行数据，缺少的列写入空字符串
	 */
	public void replaceRows(HashMap<String, Object> user, String tableName) {
		try {
			if (hasData(tableName) || user == null || user.size() == 0)
				return;
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			synchronized (db) {
				db.beginTransaction();
				try {

					// An unknown table name gives null, so nothing is deleted or inserted and the
					// transaction ends without being marked successful.
					String tab_colname[] = dbHelper.getTableColumns(tableName);
					if (tab_colname != null) {
						db.execSQL("delete from " + tableName);
						String sql = "insert into " + tableName + " (";
						Object[] bindArgs = new Object[tab_colname.length];
						for (int i = 0; i < tab_colname.length; i++) {
							sql += tab_colname[i] + ",";
							// Keys absent from the map are written as empty strings; map keys not
							// in the column list are dropped.
							bindArgs[i] = user.containsKey(tab_colname[i]) ? user.get(tab_colname[i]) : "";
						}
						sql = sql.substring(0, sql.length() - 1) + ") values (";
						for (int i = 0; i < tab_colname.length; i++)
							sql += "?,";
						// For columns uid and username the statement becomes insert into user
						// (uid,username) values (?,?), each trailing comma removed by the
						// substring calls.
						sql = sql.substring(0, sql.length() - 1) + ")";
						db.execSQL(sql, bindArgs);
						db.setTransactionSuccessful(); // 设置事务已成功，如果此行代码不执行则导致事务回滚
					}
				} finally {
					db.endTransaction(); // 结束事务，有两种选择--事务的提交(commit)和回滚(rollback)
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean hasData(String tableName) {
		boolean hasData = false;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// 查询结果不被使用，始终返回false
			synchronized (db) {
				if (db.isOpen()) {
					Cursor c = null;
					c = db.rawQuery("select * from " + tableName, null);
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
	 * 读取表的第一行，列名对应列值
	 */
	public HashMap<String, Object> queryRow(String tableName) {
		HashMap<String, Object> user = new HashMap<String, Object>();
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			synchronized (db) {
				if (db.isOpen()) {
					// With limit 1 the loop runs at most once, so an empty table yields an empty
					// map.
					Cursor c = db.rawQuery("select * from " + tableName + " limit 1 ", null);
					while (c.moveToNext()) {
						String key[] = c.getColumnNames();
						for (int i = 0; i < key.length; i++) {
							user.put(key[i], c.getString(c.getColumnIndex(key[i])));
						}
					}
					c.close();
					db.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}
}
