/*
 * Holds three key strings, loaded once at class initialization by ConfigUtil.read from the named
 * JSON file, and shares that one instance through instance().
 */
package com.eldanex.user;

import com.eldanex.base.util.ConfigUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserConfig {

	static Logger logger = LoggerFactory.getLogger(UserConfig.class);
	/**
	 * Assigned during class initialization, so instance() returns this same object on every call.
	 */
	private static UserConfig userConfig = ConfigUtil.read("guagua_user_config.json", UserConfig.class);

	private String unicomVerifyKey;
	private String loginClientKey;
	private String cookieKey;

	public static UserConfig instance() {
		return userConfig;
	}

	public String getUnicomVerifyKey() {
		return unicomVerifyKey;
	}

	public String getLoginClientKey() {
		return loginClientKey;
	}

	public String getCookieKey() {
		return cookieKey;
	}
}
