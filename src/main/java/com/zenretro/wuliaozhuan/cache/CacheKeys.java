/*
 * Turns an image URL into a cache file name taken from its MD5 digest.
 */
package com.zenretro.wuliaozhuan.cache;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheKeys {
	/**
	 * 由图片网址得到缓存文件名（网址的MD5）
	 */
	public static String getFileName(String url) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
		// Signum 1 keeps the number positive, and %032x restores the leading zero digits that
		// BigInteger would drop, so the name is always 32 hex characters.
		return String.format("%032x", new BigInteger(1, digest));
	}
}
