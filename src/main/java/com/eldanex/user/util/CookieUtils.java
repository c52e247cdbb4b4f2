package com.eldanex.user.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookieUtils {
	// null when the request has no cookie of that name.
	public static Cookie getCookie(HttpServletRequest request, String name) {
		Cookie[] cookies = request.getCookies();
		if (cookies == null) {
			return null;
		}
		for (Cookie cookie : cookies) {
			if (cookie.getName().equals(name)) {
				return cookie;
			}
		}
		return null;
	}

	// A cookie with no max age, gone when the browser closes.
	public static void setSessionCookie(HttpServletResponse response, String name, String value, String domain,
			String path) {
		Cookie cookie = new Cookie(name, value);
		cookie.setDomain(domain);
		cookie.setPath(path);
		response.addCookie(cookie);
	}

	// Expires the cookie on that domain and path; a null cookie is left alone.
	public static void deleteCookie(HttpServletResponse response, Cookie cookie, String domain, String path) {
		if (cookie == null) {
			return;
		}
		Cookie expired = new Cookie(cookie.getName(), "");
		expired.setDomain(domain);
		expired.setPath(path);
		expired.setMaxAge(0);
		response.addCookie(expired);
	}

	public static void deleteCookie(HttpServletRequest request, HttpServletResponse response, Cookie cookie,
			String domain, String path) {
		deleteCookie(response, cookie, domain, path);
	}
}
