/*
 * Writes longs, single bytes and byte arrays into the caller's own array through a wrapped
 * ByteBuffer, moving forward from the start offset with each write.
 */
package com.eldanex.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes into the given array, from offset on, in place.
 */
public class PackOutput {
	private final ByteBuffer buffer;

	public PackOutput(byte[] buffer, int offset, boolean littleEndian) {
		this.buffer = ByteBuffer.wrap(buffer);
		this.buffer.position(offset);
		// Byte order affects only writeLong; single bytes and arrays are copied as they are.
		this.buffer.order(littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
	}

	public void writeLong(long value) {
		buffer.putLong(value);
	}

	public void writeByte(byte value) {
		buffer.put(value);
	}

	public void writeBytes(byte[] bytes) {
		buffer.put(bytes);
	}
}
