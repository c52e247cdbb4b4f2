/*
 * Sends one HttpRequestInfo over HttpURLConnection and returns its status and UTF-8 body as an
 * HttpResult, leaving the caller to decide through getSuccessContent whether a non-2xx reply is an
 * error. The parameters are URL-encoded once into a form string, which goes onto the URL for GET
 * or into the body for PUT.
 */
package com.eldanex.base.util;

import com.eldanex.user.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpUtil {
	static Logger logger = LoggerFactory.getLogger(HttpUtil.class);

	/**
	 * The reply of one request: its status and body text.
	 */
	public static class HttpResult {
		private final int status;
		private final String content;

		HttpResult(int status, String content) {
			this.status = status;
			this.content = content;
		}

		// The body of a 2xx reply; any other status throws.
		public String getSuccessContent() throws IOException {
			// Example: a 404 reply throws IOException with the message "status 404: " followed by
			// the body, so callers see the remote error text.
			if (status < 200 || status >= 300) {
				throw new IOException("status " + status + ": " + content);
			}
			return content;
		}
	}

	/**
	 * GET sends the parameters in the query string, PUT form-encoded in the body. A null value is
	 * not sent.
	 */
	public static HttpResult request(HttpRequestInfo request) throws IOException {
		StringBuilder form = new StringBuilder();
		for (NameValuePair<String, String> pair : request.getParameters()) {
			if (pair.getValue() == null) {
				continue;
			}
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		String url = request.getUrl();
		boolean get = request.getMethod() == RequestMethod.GET;
		// The joiner is '?' or, when the URL already has a query, '&': URL a?x=1 with the pair
		// name=b gives a?x=1&name=b.
		if (get && form.length() > 0) {
			url += (url.indexOf('?') < 0 ? "?" : "&") + form;
		}
		logger.debug("#http_request {} {}", request.getMethod(), url);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(request.getMethod().name());
			if (!get) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(form.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = conn.getResponseCode();
			// For statuses of 400 and above the body is on the error stream, which may be null;
			// then the content is the empty string.
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				try (InputStream stream = in) {
					stream.transferTo(body);
				}
			}
			return new HttpResult(status, body.toString(StandardCharsets.UTF_8));
		} finally {
			// Runs after a failed write or read too, so every call ends by disconnecting.
			conn.disconnect();
		}
	}

	// The cookie domain of the request's Host header.
	public static String getMainDomain(HttpServletRequest request) {
		return StringUtils.getMainDomain(request.getHeader("Host"));
	}
}
