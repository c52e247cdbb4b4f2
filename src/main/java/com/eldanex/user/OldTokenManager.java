/*
 * Writes the login session cookie for a user. The value joins three Blowfish-encrypted parts with
 * '|'. The first holds the user name, or the user id when there is no name, together with an MD5
 * hex digest. The second holds id, gender, face and URL-encoded nickname, and the third holds the
 * verify key from UserConfig. The shared cipher is keyed with the cookie key from UserConfig when
 * the class loads.
 */
package com.eldanex.user;

import com.eldanex.user.util.Blowfish;
import com.eldanex.user.util.CookieUtils;
import com.eldanex.user.util.StringUtils;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldTokenManager {
	static Logger logger = LoggerFactory.getLogger(OldTokenManager.class);
	public static void writeCookie(SimpleUser user,HttpServletRequest request,HttpServletResponse response) throws Exception {
		response.setHeader("P3P","CP=\"CURa ADMa DEVa PSAo PSDo OUR BUS UNI PUR INT DEM STA PRE COM " +
				"NAV OTC NOI DSP COR\""); 
		String username =  user.getUsername() != null?user.getUsername():String.valueOf(user.getUserId());
		String pass = "123456";
		String mainHost = request.getHeader("Host");
		// The cookie domain is derived from the Host header, so it follows whichever host the
		// request came to.
		String mainDomain = StringUtils.getMainDomain(mainHost);
		
		// URL-encoding the nickname turns any '|' in it into %7C, so it cannot add separators
		// inside the decrypted part.
		String cookiestr = encryptAuthInfo(username, DigestUtils.md5Hex(pass)) + "|" + cipher.encryptString(user.getUserId()+"|"+user.getGender()+"|"+user.getFace()+"|" + URLEncoder.encode(user.getNickname(),"UTF-8")) + "|" + cipher.encryptString(UserConfig.instance().getUnicomVerifyKey());
		CookieUtils.setSessionCookie(response, "guagua.authToken.login", cookiestr, mainDomain, "/");
	}
	
	protected static Blowfish cipher = new Blowfish(UserConfig.instance()
	.getCookieKey());
	
	private static String encryptAuthInfo(String username, String password)
	{
		if (username != null && password != null)
		{
			return cipher.encryptString(username + '\002' + password);
		}
		else
		{
			throw new NullPointerException("Username or password was null.");
		}
	}
}
