/*
 * Encrypts and decrypts strings with AES. encrypt turns UTF-8 text into ciphertext and returns it
 * as unwrapped Base64, and decrypt undoes those steps in reverse order. Both build the key
 * straight from the UTF-8 bytes of the key string. Both log any exception and return null rather
 * than throw, so callers must check for null.
 */
package com.app.mobile.basic.core.des;

import android.util.Base64;

import com.app.mobile.basic.core.log.LogUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {

	private final static Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
	private static final String KEY_ALGORITHM = "AES";
	private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

	private AES() {
	}

	public static String encrypt(final String content, final String key) {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			// The key string's UTF-8 byte length must be a valid AES key size (16, 24 or 32
			// bytes); otherwise init throws and the result is null.
			Key secretKey = getSecretKey(key);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			byte[] cipherText = cipher.doFinal(content.getBytes(CHARSET_UTF8));
			return base64Encode(cipherText);
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}
		return null;
	}

	public static String decrypt(final String content, final String key) {
		try {
			// NO_WRAP decoding matches base64Encode; malformed Base64 throws here and also yields
			// null.
			byte[] cipherText = base64Decode(content);
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			Key secretKey = getSecretKey(key);
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			byte[] plainText = cipher.doFinal(cipherText);
			return new String(plainText, CHARSET_UTF8);
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}
		return null;
	}

	private static SecretKeySpec getSecretKey(String key) {
		return new SecretKeySpec(key.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
	}

	private static byte[] base64Decode(String data) {
		return Base64.decode(data, Base64.NO_WRAP);
	}

	private static String base64Encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}


}
