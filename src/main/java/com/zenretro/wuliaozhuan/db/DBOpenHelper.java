/*
 * Opens the app's SQLite file at schema version 4, creates the user and configs tables on first
 * use and migrates older files in onUpgrade. Each migration renames the old tables, calls onCreate
 * to build the current ones, copies rows across while padding new user columns with empty strings,
 * then drops the renamed copies. tableColumns holds the insertable column names per table, which
 * AllDBHelper uses to build its insert.
 */
package com.zenretro.wuliaozhuan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * 所有数据表公用一个数据库操作类
 */
public class DBOpenHelper extends SQLiteOpenHelper {
	/**
	 * Column lists leave out the autoincrement id and must match the create statements in
	 * onCreate, since AllDBHelper inserts exactly these columns.
	 */
	private HashMap<String, String[]> tableColumns = new HashMap<String, String[]>(); 
	
	public DBOpenHelper(Context context) {
		// Opening a file stored at a lower version makes SQLiteOpenHelper call onUpgrade with
		// newVersion 4.
		super(context, "wuliaozhuan.db", null, 4); // 创建数据库的时候没有生成任何的表
		
		tableColumns.put("user", new String[]{"uid","username","figureurl_qq","qqkey","jifenbao","block_remark","jiangli","yaoqing_count","jifenbao_count","is_hongbao","qq","weixin","sign_jifenbao","tixian_jifenbao","renwu_jifenbao","other_jifenbao","short_url","qq_share_url","weixin_share_url","pengyou_share_url","qzone_share_url","er_share_url","copy_share_url","gong_share_url"});
		tableColumns.put("configs", new String[]{"config_key","config_value"});
	}
	
	/**
	 * 获取某一张表的所有列
	 * @param tablename
	 * @return String[]
	 */
	public String[] getTableColumns(String tablename){
		// Tables not listed here give null.
		if(tableColumns.containsKey(tablename))
			return tableColumns.get(tablename);
		return null;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 第一次使用数据库时自动建表
		db.execSQL("create table user (id integer primary key autoincrement,"
				+ "uid  varchar(32),username varchar(255),figureurl_qq varchar(255),qqkey varchar(32),jifenbao varchar(32),block_remark varchar(255),jiangli varchar(32),yaoqing_count varchar(32),jifenbao_count varchar(32),is_hongbao varchar(32),qq varchar(255),weixin varchar(255),sign_jifenbao varchar(32),tixian_jifenbao varchar(32),renwu_jifenbao varchar(32),other_jifenbao varchar(32),short_url varchar(255),qq_share_url varchar(255),weixin_share_url varchar(255),pengyou_share_url varchar(255),qzone_share_url varchar(255),er_share_url varchar(255),copy_share_url varchar(255),gong_share_url varchar(255))");
		
		db.execSQL("create table configs (id integer primary key autoincrement,"
				+ "config_key varchar(255),config_value varchar(255))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each branch matches an exact old and new version pair; as the constructor passes 4, only
		// the branches ending at 4 can run.
		if (oldVersion == 1 && newVersion == 2) {
			// Renaming first frees the original names so onCreate can create the new tables
			// without a clash.
			db.execSQL("alter table user rename to _temp_user");
			db.execSQL("alter table configs rename to _temp_configs");
			onCreate(db);
			db.execSQL("insert into user select *,'','','','','','','' from _temp_user");
			db.execSQL("insert into configs select * from _temp_configs");
			// The renamed tables are dropped only after both copies have run.
			db.execSQL("DROP TABLE IF EXISTS _temp_user");
			db.execSQL("DROP TABLE IF EXISTS _temp_configs");
		}
		if (oldVersion == 1 && newVersion == 3) {
			db.execSQL("alter table user rename to _temp_user");
			db.execSQL("alter table configs rename to _temp_configs");
			onCreate(db);
			db.execSQL("insert into user select *,'','','','','','','','','','','' from _temp_user");
			db.execSQL("insert into configs select * from _temp_configs");
			db.execSQL("DROP TABLE IF EXISTS _temp_user");
			db.execSQL("DROP TABLE IF EXISTS _temp_configs");
		}
		if (oldVersion == 1 && newVersion == 4) {
			db.execSQL("alter table user rename to _temp_user");
			db.execSQL("alter table configs rename to _temp_configs");
			onCreate(db);
			// An insert without a column list needs equal column counts: the new user table has 25
			// columns (id plus 24), so 14 blanks assume a version 1 table of 11 columns; select *
			// also keeps the old id values.
			db.execSQL("insert into user select *,'','','','','','','','','','','','','','' from _temp_user");
			db.execSQL("insert into configs select * from _temp_configs");
			db.execSQL("DROP TABLE IF EXISTS _temp_user");
			db.execSQL("DROP TABLE IF EXISTS _temp_configs");
		}
		if (oldVersion == 2 && newVersion == 3) {
			db.execSQL("alter table user rename to _temp_user");
			db.execSQL("alter table configs rename to _temp_configs");
			onCreate(db);
			db.execSQL("insert into user select *,'','','','' from _temp_user");
			db.execSQL("insert into configs select * from _temp_configs");
			db.execSQL("DROP TABLE IF EXISTS _temp_user");
			db.execSQL("DROP TABLE IF EXISTS _temp_configs");
		}
		if (oldVersion == 2 && newVersion == 4) {
			db.execSQL("alter table user rename to _temp_user");
			db.execSQL("alter table configs rename to _temp_configs");
			onCreate(db);
			// Seven blanks here assume a version 2 user table of 18 columns.
			db.execSQL("insert into user select *,'','','','','','','' from _temp_user");
			db.execSQL("insert into configs select * from _temp_configs");
			db.execSQL("DROP TABLE IF EXISTS _temp_user");
			db.execSQL("DROP TABLE IF EXISTS _temp_configs");
		}
		if (oldVersion == 3 && newVersion == 4) {
			db.execSQL("alter table user rename to _temp_user");
			db.execSQL("alter table configs rename to _temp_configs");
			onCreate(db);
			// Three blanks assume a version 3 user table of 22 columns.
			db.execSQL("insert into user select *,'','','' from _temp_user");
			db.execSQL("insert into configs select * from _temp_configs");
			db.execSQL("DROP TABLE IF EXISTS _temp_user");
			db.execSQL("DROP TABLE IF EXISTS _temp_configs");
		}
		
	}
}
