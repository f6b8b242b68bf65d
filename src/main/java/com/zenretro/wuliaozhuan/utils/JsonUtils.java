/*
 * Parses JSON text and flattens a JSONObject into a HashMap of scalar values.
 */
package com.zenretro.wuliaozhuan.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * JSON解析
 */
public class JsonUtils {

	/**
	 * 解析JSON字串，格式不对时抛出异常
	 */
	public static JSONObject parse(String json) throws JSONException {
		return new JSONObject(json);
	}

	/**
	 * JSON对象转为Map，嵌套的对象和数组保留为JSON字串，null为"null"
	 */
	public static HashMap<String, Object> toMap(JSONObject json) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = json.opt(key);
			if (value instanceof String || value instanceof Number || value instanceof Boolean) {
				map.put(key, value);
			} else {
				// Nested objects and arrays become their JSON text, and JSONObject.NULL becomes
				// "null". For example, {"a":1,"b":{"c":2}} gives a=1 and b="{\"c\":2}".
				map.put(key, String.valueOf(value));
			}
		}
		return map;
	}
}
