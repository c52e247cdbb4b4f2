package com.eldanex.user.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

/**
 * Blowfish on the key's UTF-8 bytes; the encrypted text is hex, so it never holds a '|'.
 */
public class Blowfish {
	private final SecretKeySpec key;

	public Blowfish(String key) {
		this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish");
	}

	public String encryptString(String text) {
		try {
			return Hex.encodeHexString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException("blowfish encrypt failed", e);
		}
	}

	// Throws IllegalArgumentException for text that is not hex or does not decrypt.
	public String decryptString(String hex) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Hex.decodeHex(hex)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalArgumentException("blowfish decrypt failed", e);
		}
	}

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
		cipher.init(mode, key);
		return cipher;
	}
}
