/*
 * Mutable builder for one outgoing call: method, URL and an ordered list of name/value parameters
 * that HttpUtil.request later encodes.
 */
package com.eldanex.base.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One request to a remote provider. The setters change this object and return it.
 */
public class HttpRequestInfo {
	/**
	 * GET unless setMethod changes it, so parameters then go into the query string.
	 */
	private RequestMethod method = RequestMethod.GET;
	private String url;
	private final List<NameValuePair<String, String>> parameters = new ArrayList<NameValuePair<String, String>>();

	public RequestMethod getMethod() {
		return method;
	}

	public HttpRequestInfo setMethod(RequestMethod method) {
		this.method = method;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public HttpRequestInfo setUrl(String url) {
		this.url = url;
		return this;
	}

	/**
	 * The live list, not a copy; a name may appear more than once and is sent once per entry.
	 */
	public List<NameValuePair<String, String>> getParameters() {
		return parameters;
	}

	public HttpRequestInfo addParameter(String name, String value) {
		parameters.add(new NameValuePair<String, String>(name, value));
		return this;
	}

	public HttpRequestInfo addParameter(NameValuePair<String, String>[] pairs) {
		for (NameValuePair<String, String> pair : pairs) {
			parameters.add(pair);
		}
		return this;
	}
}
