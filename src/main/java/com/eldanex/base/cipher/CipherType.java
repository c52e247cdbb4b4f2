/*
 * Three cipher variant identifiers with no fields or behaviour of their own.
 */
package com.eldanex.base.cipher;

public enum CipherType
{

	AES_C,
	/**
	 * 用于登录
	 */
	AES_C_LOGIN, AES_CBC_PKCS5PADDING;
}
