/*
 * Loads a JSON classpath resource and turns it into an object with Gson; bind goes one step
 * further and stores the result in a static field through reflection, so a holder class can fill a
 * setting by naming the field.
 */
package com.eldanex.base.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads JSON settings from the classpath, once.
 */
public class ConfigUtil {
	static Logger logger = LoggerFactory.getLogger(ConfigUtil.class);

	public static <T> T read(String fileName, Type type) {
		// getResourceAsStream gives null rather than throwing for an absent name, hence the
		// explicit check.
		InputStream in = ConfigUtil.class.getClassLoader().getResourceAsStream(fileName);
		if (in == null) {
			throw new IllegalStateException("config not found on the classpath: " + fileName);
		}
		// Closing the reader closes the stream too; a read failure becomes UncheckedIOException,
		// so callers need no throws clause.
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			logger.info("#config_read {}", fileName);
			return new Gson().fromJson(reader, type);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Reads the file and assigns it to the static field fieldName of holder.
	public static void bind(Class<?> holder, String fieldName, Type type, String fileName) {
		try {
			Field field = holder.getDeclaredField(fieldName);
			field.setAccessible(true);
			// A null target suits only a static field; a missing field name comes out as
			// IllegalStateException naming the file and field.
			field.set(null, read(fileName, type));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot bind " + fileName + " to " + holder.getName() + "." + fieldName, e);
		}
	}
}
