/*
 * Checks SimpleUser's binary write and read on one shared buffer, and that newInstance copies the
 * system auth token's fields.
 */
package com.eldanex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldanex.base.AuthFactory;

import java.nio.ByteBuffer;

import org.junit.Test;

public class SimpleUserTest {
	@Test
	public void binaryFormReadsBackWhatWasWritten() {
		SimpleUser user = new SimpleUser.Builder().userId(1L << 40).gender((byte) 1).userName("alice")
				.nickname("爱丽丝 Alice").face(7).isPerfect(1).registerTime(1700000000000L).build();
		// No user name is set, so the read must give null for it.
		SimpleUser noName = new SimpleUser.Builder().userId(2).nickname("").build();
		ByteBuffer buffer = ByteBuffer.allocate(256);
		SimpleUser.write(new ByteBufferPlus(buffer), user);
		SimpleUser.write(new ByteBufferPlus(buffer), noName);
		// Both users go into one buffer back to back; flip makes the written bytes readable, and
		// reading in the same order must consume them exactly, as remaining() of 0 checks.
		buffer.flip();
		SimpleUser read = SimpleUser.readSimpleUser(new ByteBufferPlus(buffer));
		assertEquals(user.toString(), read.toString());
		assertEquals(1, read.isPerfect());
		SimpleUser readNoName = SimpleUser.readSimpleUser(new ByteBufferPlus(buffer));
		assertNull(readNoName.getUsername());
		assertEquals(noName.toString(), readNoName.toString());
		assertEquals(0, buffer.remaining());
	}

	@Test
	public void newInstanceCopiesAnAuthToken() {
		SimpleUser user = SimpleUser.newInstance(AuthFactory.getSystemAuthToken());
		assertEquals(-1, user.getUserId());
		assertEquals("system admin", user.getNickname());
		assertEquals(1000, user.getFace());
	}
}
