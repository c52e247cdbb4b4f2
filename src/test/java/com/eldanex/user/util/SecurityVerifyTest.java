/*
 * Decrypts a client mcheck with the configured login client key to check its 32-byte layout: user
 * id, creation time in milliseconds, four IPv4 address bytes, eight fixed bytes and zero padding.
 */
package com.eldanex.user.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.eldanex.base.ThreadContent;
import com.eldanex.user.UserConfig;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.junit.Test;

public class SecurityVerifyTest {
	@Test
	public void mcheckHoldsUidTimeIpAndSign() throws Exception {
		ThreadContent.setClientIp("203.0.113.9");
		String mcheck = SecurityVerify.createClientMcheck(123456789L);
		// 64 hex characters are 32 bytes, two AES blocks.
		assertEquals(64, mcheck.length());
		assertNotEquals(mcheck, SecurityVerify.createClientMcheck(123456788L));

		Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
		aes.init(Cipher.DECRYPT_MODE,
				new SecretKeySpec(UserConfig.instance().getLoginClientKey().getBytes(StandardCharsets.UTF_8), "AES"));
		ByteBuffer plain = ByteBuffer.wrap(aes.doFinal(Hex.decodeHex(mcheck)));
		assertEquals(123456789L, plain.getLong());
		// The second long is a millisecond timestamp taken during the call, so it lies less than a
		// minute before now.
		long age = System.currentTimeMillis() - plain.getLong();
		assertTrue(age >= 0 && age < 60000);
		byte[] rest = new byte[16];
		plain.get(rest);
		assertArrayEquals(new byte[] { (byte) 203, 0, 113, 9, 'B', 'a', 'd', 'u', 'K', 'e', 'y', 's', 0, 0, 0, 0 }, rest);

		// An IPv6 client address leaves the four address bytes at zero; the rest stays the same.
		ThreadContent.setClientIp("2001:db8::1");
		plain = ByteBuffer.wrap(aes.doFinal(Hex.decodeHex(SecurityVerify.createClientMcheck(1L))));
		plain.position(16);
		plain.get(rest);
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 'B', 'a', 'd', 'u', 'K', 'e', 'y', 's', 0, 0, 0, 0 }, rest);
	}
}
