/*
 * Resolves who a request is acting for. getAuthToken returns the user that the TokenManager
 * singleton finds on the request, or throws UnauthorizedException when it gets the shared
 * anonymous user back. getAnonymousAuthToken and getSystemAuthToken return fixed shared tokens
 * instead. logoutUser removes the session attribute and deletes the login cookies on the request's
 * main domain.
 */
package com.eldanex.base;

import com.eldanex.base.util.HttpUtil;
import com.eldanex.user.SimpleUser;
import com.eldanex.user.TokenManager;
import com.eldanex.user.util.Blowfish;
import com.eldanex.user.util.CookieUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AuthFactory
{
	/**
	 * Fixed identity for work done by the system itself: user id -1, nickname "system admin", face
	 * 1000, and null username and passwords. Unlike SimpleUser, it reports itself as not anonymous
	 * even though its id is negative.
	 */
	public static class SystemAuthToken implements AuthToken
	{
		@Override
		public long getUserID()
		{
			return -1;
		}

		@Override
		public boolean isAnonymous()
		{
			return false;
		}

		public long getGid()
		{
			return -1;
		}

		@Override
		public int getGender()
		{
			return 1;
		}

		@Override
		public int getFace()
		{
			return 1000;
		}

		@Override
		public String getUsername()
		{
			return null;
		}

		@Override
		public String getPassword()
		{
			return null;
		}

		@Override
		public String getVisitorPassword()
		{
			return null;
		}

		@Override
		public String getNickname()
		{
			return "system admin";
		}

		public int getIcon()
		{
			return 0;
		}

		public long getOnline_time()
		{
			return 0;
		}

		public int getZoneid()
		{
			return 0;
		}

		/**
		 * Private, so only code inside AuthFactory can create one, and it makes the single
		 * SYSTEM_AUTH_TOKEN.
		 */
		private SystemAuthToken()
		{
		}

	}

	private final static AuthToken SYSTEM_AUTH_TOKEN = new SystemAuthToken();
	static Logger logger = LoggerFactory.getLogger(AuthFactory.class);
	public static final String SESSION_AUTHORIZATION = "guagua.authToken";
	public static final String COOKIE_AUTOLOGIN = "guagua.authToken.autologin";

	protected static Blowfish cipher = null;
	
	public static AuthToken getAuthToken(HttpServletRequest request,
			HttpServletResponse response) throws UnauthorizedException
	{
		SimpleUser simpleUser = TokenManager.getInstance().getValidSimpleUser(request);
		if (logger.isDebugEnabled()){
			// Logging a new Exception attaches a stack trace that shows which caller asked for the
			// token.
			logger.debug("#token_trace "+simpleUser,new Exception());
		}
		// This is a reference comparison, so only the shared ANONYMOUS_USER instance leads to the
		// exception.
		if(simpleUser != SimpleUser.ANONYMOUS_USER)
		{
			return simpleUser;
		}
		throw new UnauthorizedException();
	}
	
	public static AuthToken getAnonymousAuthToken()
	{
		if (logger.isDebugEnabled()){
			logger.info("#token_trace ",new Exception());
		}
		return SimpleUser.ANONYMOUS_USER;
	}

	public static AuthToken getSystemAuthToken()
	{
		return SYSTEM_AUTH_TOKEN;
	}

	public static void logoutUser(HttpServletRequest request,
			HttpServletResponse response)
	{
		clearSessionUserInfo(request, response);
	}
	

	private static void clearSessionUserInfo(HttpServletRequest request,
			HttpServletResponse response)
	{

		request.getSession().removeAttribute(SESSION_AUTHORIZATION);
		
		// Deletes the auto-login cookie, the "guagua.authToken.login" cookie that
		// OldTokenManager.writeCookie sets, and "login.authToken", each on the main domain with
		// path "/".
		CookieUtils.deleteCookie(request, response,
				CookieUtils.getCookie(request,COOKIE_AUTOLOGIN),HttpUtil.getMainDomain(request), "/");
		CookieUtils.deleteCookie(response, CookieUtils.getCookie(request,"guagua.authToken.login"), HttpUtil.getMainDomain(request), "/");
		CookieUtils.deleteCookie(response, CookieUtils.getCookie(request,"login.authToken"), HttpUtil.getMainDomain(request), "/");

	}


}
