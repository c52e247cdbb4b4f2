package com.eldanex.base.cipher;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the key's UTF-8 bytes. AES_C and AES_C_LOGIN take whole 16-byte blocks, unpadded;
 * AES_CBC_PKCS5PADDING pads and uses a zero IV.
 */
public class GuaguaCipher {
	private final CipherType type;
	private final SecretKeySpec key;

	private GuaguaCipher(CipherType type, String key) {
		this.type = type;
		this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
	}

	public static GuaguaCipher newInstance(CipherType type, String key) {
		return new GuaguaCipher(type, key);
	}

	public byte[] encrypt(byte[] data) throws GeneralSecurityException {
		Cipher cipher;
		if (type == CipherType.AES_CBC_PKCS5PADDING) {
			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[16]));
		} else {
			cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
		}
		return cipher.doFinal(data);
	}
}
