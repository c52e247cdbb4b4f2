/*
 * Wraps a ByteBuffer and reads or writes fixed-size numbers and length-prefixed strings at its
 * position, so a reader must call the get methods in the same order the put methods wrote.
 */
package com.eldanex.user;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A ByteBuffer with strings written as a short byte count, then their UTF-8 bytes; a null string
 * is the count -1.
 */
public class ByteBufferPlus {
	private final ByteBuffer buffer;

	public ByteBufferPlus(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	public void putLong(long value) {
		buffer.putLong(value);
	}

	public long getLong() {
		return buffer.getLong();
	}

	public void put(byte value) {
		buffer.put(value);
	}

	public byte get() {
		return buffer.get();
	}

	public void putInt(int value) {
		buffer.putInt(value);
	}

	public int getInt() {
		return buffer.getInt();
	}

	public void putStringShortLength(String value) {
		if (value == null) {
			buffer.putShort((short) -1);
			return;
		}
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		// The length counts UTF-8 bytes, not chars: "é" writes 2 and then two bytes; an empty
		// string writes 0 and reads back as "", not null.
		buffer.putShort((short) bytes.length);
		buffer.put(bytes);
	}

	public String getStringByteLength() {
		short length = buffer.getShort();
		if (length < 0) {
			return null;
		}
		byte[] bytes = new byte[length];
		buffer.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
