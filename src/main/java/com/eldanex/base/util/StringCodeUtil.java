/*
 * Turns bytes into lowercase hexadecimal, two characters per byte, through Apache Commons Codec.
 */
package com.eldanex.base.util;

import org.apache.commons.codec.binary.Hex;

public class StringCodeUtil {
	// Lowercase hex.
	public static String bytesToHexString(byte[] bytes) {
		return Hex.encodeHexString(bytes);
	}
}
