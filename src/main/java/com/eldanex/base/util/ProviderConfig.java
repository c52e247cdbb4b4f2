package com.eldanex.base.util;

/**
 * One remote endpoint; url is filled by Gson from the config file. A %s in it is the user id slot.
 */
public class ProviderConfig {
	private String url;

	public ProviderConfig setUrl(String url) {
		this.url = url;
		return this;
	}

	public HttpRequestInfo addRequestInfo(HttpRequestInfo request) {
		return request.setUrl(url);
	}

	public HttpRequestInfo addRequestInfo(HttpRequestInfo request, long uid) {
		return request.setUrl(String.format(url, uid));
	}
}
