/*
 * Turns the login cookie into a SimpleUser. The value must split on '|' into exactly three parts,
 * each decrypted with OldTokenManager.cipher; the third must equal the configured verify key
 * before the others are used. The second gives id, gender, face and URL-decoded nickname, and the
 * first gives the user name up to the \002 character. Any failure, including a number that does
 * not parse, yields the shared anonymous user.
 */
package com.eldanex.user;

import com.eldanex.user.util.CookieUtils;

import java.net.URLDecoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks the login cookie that OldTokenManager.writeCookie writes.
 */
public class TokenManager {
	static Logger logger = LoggerFactory.getLogger(TokenManager.class);
	private static final TokenManager tokenManager = new TokenManager();

	public static TokenManager getInstance() {
		return tokenManager;
	}

	/**
	 * The cookie's user, or SimpleUser.ANONYMOUS_USER itself when the cookie is missing or does not
	 * decrypt, split or verify.
	 */
	public SimpleUser getValidSimpleUser(HttpServletRequest request) {
		Cookie cookie = CookieUtils.getCookie(request, "guagua.authToken.login");
		if (cookie == null) {
			return SimpleUser.ANONYMOUS_USER;
		}
		try {
			// name\002password | userId|gender|face|nickname | unicomVerifyKey
			String[] parts = cookie.getValue().split("\\|");
			if (parts.length != 3
					|| !UserConfig.instance().getUnicomVerifyKey().equals(OldTokenManager.cipher.decryptString(parts[2]))) {
				return SimpleUser.ANONYMOUS_USER;
			}
			// Limit -1 keeps trailing empty fields, so an empty nickname still leaves four items
			// and info[3] stays in range.
			String[] info = OldTokenManager.cipher.decryptString(parts[1]).split("\\|", -1);
			String auth = OldTokenManager.cipher.decryptString(parts[0]);
			return new SimpleUser.Builder().userId(Long.parseLong(info[0])).gender(Byte.parseByte(info[1]))
					.face(Integer.parseInt(info[2])).nickname(URLDecoder.decode(info[3], "UTF-8"))
					.userName(auth.substring(0, auth.indexOf('\002'))).build();
		} catch (Exception e) {
			logger.info("#token_invalid {}", e.toString());
			return SimpleUser.ANONYMOUS_USER;
		}
	}
}
