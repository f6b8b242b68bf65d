/*
 * Saves and reloads lists of row maps with Java serialization, one file named list_<key> per key
 * in the shared cache directory. cacheDir is only set when an ImageCache is constructed, so one
 * must exist before save or load is called.
 */
package com.zenretro.wuliaozhuan.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 列表数据缓存，按key存为缓存目录中的文件，断网时可读回
 */
public class CacheUtils {
	/**
	 * 缓存目录，由ImageCache创建时设置
	 */
	static File cacheDir;

	/**
	 * 保存列表数据
	 */
	public static void save(String key, ArrayList<HashMap<String, Object>> list) {
		try {
			// Key "notice" maps to the file list_notice, and a later save with the same key
			// replaces it.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(cacheDir, "list_" + key)));
			out.writeObject(list);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取列表数据，没有时返回null
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<HashMap<String, Object>> load(String key) {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(cacheDir, "list_" + key)));
			try {
				return (ArrayList<HashMap<String, Object>>) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure, from a missing file to a class mismatch, reads as no cached data.
			return null;
		}
	}
}
