package com.eldanex.base;

/**
 * The current request's context, one per thread; the web application's filter sets it.
 */
public class ThreadContent {
	private static final ThreadLocal<String> ip = new ThreadLocal<String>();

	public static String clientIp() {
		return ip.get();
	}

	public static void setClientIp(String clientIp) {
		ip.set(clientIp);
	}
}
