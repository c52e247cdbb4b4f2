package com.eldanex.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
	/**
	 * Dates use the form UserBaseInfo.getPutAttributePair sends them in.
	 */
	public static Gson newGsonInstance() {
		return new GsonBuilder().setDateFormat("yyyyMMdd'T'HHmmss").create();
	}
}
