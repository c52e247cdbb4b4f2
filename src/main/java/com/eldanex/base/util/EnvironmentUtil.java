package com.eldanex.base.util;

public class EnvironmentUtil {
	// Where the class was loaded from.
	public static String getJarInfo(Class<?> clazz) {
		return String.valueOf(clazz.getProtectionDomain().getCodeSource().getLocation());
	}
}
