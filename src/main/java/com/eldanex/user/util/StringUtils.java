package com.eldanex.user.util;

public class StringUtils {
	/**
	 * The cookie domain of a Host header: the port dropped, the last two labels kept, so
	 * www.passport.example.com:8080 gives example.com. A name without a dot and an IPv4 address stay
	 * whole.
	 */
	public static String getMainDomain(String host) {
		String name = host.replaceFirst(":\\d+$", "");
		if (name.matches("[\\d.]+")) {
			return name;
		}
		int last = name.lastIndexOf('.');
		if (last < 0) {
			return name;
		}
		int second = name.lastIndexOf('.', last - 1);
		return second < 0 ? name : name.substring(second + 1);
	}
}
