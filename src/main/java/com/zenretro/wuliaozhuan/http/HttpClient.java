/*
 * Sends a URL-encoded form POST built from two maps. It returns the whole response body as UTF-8
 * text, or null on a non-200 status or any exception.
 */
package com.zenretro.wuliaozhuan.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP请求
 */
public class HttpClient {

	/**
	 * 以表单方式POST两组参数
	 * @return 返回内容，失败时为null
	 */
	public static String post(String url, Map common, Map params) {
		try {
			StringBuilder form = new StringBuilder();
			appendForm(form, common);
			// Both maps go into one body with common first, so a key present in both is sent
			// twice. Example: {a=1} and {b=x y} give a=1&b=x+y.
			appendForm(form, params);
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			in.close();
			conn.disconnect();
			// The body is buffered fully before decoding, so a multibyte character split across
			// two reads still decodes correctly.
			return body.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static void appendForm(StringBuilder form, Map map) throws Exception {
		for (Object key : map.keySet()) {
			// The & is added only after an existing pair, so the second map joins the first with
			// no leading or doubled separator. String.valueOf turns a null key or value into the
			// text null.
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(map.get(key)), "UTF-8"));
		}
	}
}
