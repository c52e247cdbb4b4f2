/*
 * Checks the login cookie round trip through OldTokenManager.writeCookie and
 * AuthFactory.getAuthToken, logout's clearing of session and cookies, and the main-domain rule
 * both rely on. Every request comes from the request helper, so its fixed Host header puts the
 * cookies on example.com.
 */
package com.eldanex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldanex.user.OldTokenManager;
import com.eldanex.user.SimpleUser;
import com.eldanex.user.util.StringUtils;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class AuthFactoryTest {
	static final String LOGIN = "guagua.authToken.login";

	static MockHttpServletRequest request(Cookie... cookies) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("Host", "www.passport.example.com:8080");
		request.setCookies(cookies);
		return request;
	}

	static void assertRefused(MockHttpServletRequest request) {
		try {
			// Passes only if getAuthToken throws UnauthorizedException; a returned token reaches
			// fail().
			AuthFactory.getAuthToken(request, new MockHttpServletResponse());
			fail();
		} catch (UnauthorizedException expected) {
		}
	}

	@Test
	public void cookieWrittenIsAcceptedOnTheNextRequest() throws Exception {
		// The nickname holds spaces, '&', non-ASCII characters and a '|', so the round trip shows
		// it is encoded in a way that still leaves the value in three '|' parts.
		SimpleUser user = new SimpleUser.Builder().userId(42).gender((byte) 1).face(5).nickname("小 明 & Lee|x")
				.userName("lee").build();
		MockHttpServletResponse response = new MockHttpServletResponse();
		OldTokenManager.writeCookie(user, request(), response);
		assertNotNull(response.getHeader("P3P"));
		Cookie cookie = response.getCookie(LOGIN);
		assertEquals("example.com", cookie.getDomain());
		assertEquals("/", cookie.getPath());
		// -1 is the servlet default for no max age, making the login cookie a session cookie.
		assertEquals(-1, cookie.getMaxAge());

		AuthToken token = AuthFactory.getAuthToken(request(cookie), new MockHttpServletResponse());
		assertEquals(42, token.getUserID());
		assertEquals(1, token.getGender());
		assertEquals(5, token.getFace());
		assertEquals("小 明 & Lee|x", token.getNickname());
		assertEquals("lee", token.getUsername());
		assertTrue(!token.isAnonymous());

		assertRefused(request());
		String value = cookie.getValue();
		// Changing the last two characters spoils the third part, so it no longer decrypts to the
		// verify key.
		assertRefused(request(new Cookie(LOGIN, value.substring(0, value.length() - 2) + "00")));
		// Dropping the last '|' part leaves two parts, which the part count check refuses.
		assertRefused(request(new Cookie(LOGIN, value.substring(0, value.lastIndexOf('|')))));
		assertSame(SimpleUser.ANONYMOUS_USER, AuthFactory.getAnonymousAuthToken());
		assertTrue(AuthFactory.getAnonymousAuthToken().isAnonymous());
		assertEquals("system admin", AuthFactory.getSystemAuthToken().getNickname());
		assertTrue(!AuthFactory.getSystemAuthToken().isAnonymous());
	}

	@Test
	public void logoutExpiresTheCookiesOnTheMainDomain() {
		// Only the autologin and login cookies are sent; the request lacks login.authToken, which
		// the closing assertion relies on.
		MockHttpServletRequest request = request(new Cookie(AuthFactory.COOKIE_AUTOLOGIN, "a"),
				new Cookie(LOGIN, "b"));
		request.getSession().setAttribute(AuthFactory.SESSION_AUTHORIZATION, "token");
		MockHttpServletResponse response = new MockHttpServletResponse();
		AuthFactory.logoutUser(request, response);
		assertNull(request.getSession().getAttribute(AuthFactory.SESSION_AUTHORIZATION));
		for (String name : new String[] { AuthFactory.COOKIE_AUTOLOGIN, LOGIN }) {
			Cookie expired = response.getCookie(name);
			assertEquals(0, expired.getMaxAge());
			assertEquals("", expired.getValue());
			assertEquals("example.com", expired.getDomain());
			assertEquals("/", expired.getPath());
		}
		// A cookie the request lacks is not written.
		assertNull(response.getCookie("login.authToken"));
	}

	@Test
	public void mainDomainRules() {
		assertEquals("example.com", StringUtils.getMainDomain("www.passport.example.com:8080"));
		assertEquals("example.com", StringUtils.getMainDomain("example.com"));
		assertEquals("localhost", StringUtils.getMainDomain("localhost:8080"));
		assertEquals("127.0.0.1", StringUtils.getMainDomain("127.0.0.1:8080"));
	}
}
