package com.eldanex.base.util;

public class StringUtil {
	// Joins the items with the separator, none trailing.
	public static String connect(Object[] items, String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(items[i]);
		}
		return sb.toString();
	}
}
