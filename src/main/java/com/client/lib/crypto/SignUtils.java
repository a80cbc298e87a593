/*
 * Builds request signatures by computing HMAC-SHA1 over a query-style string of key, times and a
 * random number. It then Base64-encodes the MAC bytes followed by that same string.
 */
package com.client.lib.crypto;

import android.util.Base64;

import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {

	/**
	 * 此方法为接口调用时生成签名使用<br>
	 * 返回：字符串(Base64(HmacSHA1(a=%s&b=%d&c=%d&d=%d,secret)+sign))-替换换行符、制表符
	 */
	public static String sign(String apiKey, String secret, long currentTime, long expireTime) {
		try {

			Random rand = new Random();
			int random = Math.abs(rand.nextInt());

			// expireTime fills field b and currentTime fills field c, which is not the argument order.
			String sign = String.format("a=%s&b=%d&c=%d&d=%d", apiKey, expireTime, currentTime,
					random);

			byte[] sign_hmacSHA1 = hmacSha1(sign, secret);

			int sign_length = sign_hmacSHA1.length;
			int sign_str_length = sign.getBytes().length;

			// The layout is MAC then plaintext: the 20-byte HmacSHA1 digest plus a 40-byte payload
			// gives 60 bytes in all.
			byte[] result_sign = new byte[sign_length + sign_str_length];
			System.arraycopy(sign_hmacSHA1, 0, result_sign, 0, sign_length);
			System.arraycopy(sign.getBytes(), 0, result_sign,
					sign_hmacSHA1.length, sign_str_length);
			// Base64.DEFAULT wraps long lines and adds a trailing newline, so whitespace and any
			// '*' are stripped to give one unbroken token.
			return encodeToBase64(result_sign).replaceAll("[\\s*\t\n\r]", "");

		} catch (Exception e) {

			e.printStackTrace();
		}
		// Null means some step threw, for example when no HmacSHA1 provider is available.
		return null;
	}

	public static String encodeToBase64(byte[] input) {

		return Base64.encodeToString(input, Base64.DEFAULT);
	}

	/**
	 *
	 * Description: 选用HmacSHA1签名机制
	 *
	 * @param input
	 *            需要签名的字符串
	 * @param key
	 *            密钥
	 */
	public static byte[] hmacSha1(byte[] input, String key) throws Exception {

		final String HMAC_SHA1 = "HmacSHA1";

		// Key bytes use the platform default charset, as does input.getBytes() in the String
		// overload.
		SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HMAC_SHA1);
		Mac mac = Mac.getInstance(HMAC_SHA1);
		mac.init(signingKey);
		return mac.doFinal(input);
	}

	public static byte[] hmacSha1(String input, String key) throws Exception {
		return hmacSha1(input.getBytes(), key);
	}
}
