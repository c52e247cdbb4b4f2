/*
 * Holds attribute values as strings under each UserAttributeType's key and hands them out as
 * name/value pairs ready for a request.
 */
package com.eldanex.user;

import com.eldanex.base.util.NameValuePair;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's attributes, keyed by UserAttributeType.key.
 */
public class UserAttributes {
	Map<String, String> map = new HashMap<String, String>();

	public String get(UserAttributeType type) {
		return map.get(type.key);
	}

	public UserAttributes put(UserAttributeType type, String value) {
		map.put(type.key, value);
		return this;
	}

	@SuppressWarnings("unchecked")
	public NameValuePair<String, String>[] getPutAttributePair() {
		NameValuePair<String, String>[] result = new NameValuePair[map.size()];
		int i = 0;
		// Pairs follow HashMap order, not the order of put calls; putting a type twice keeps only
		// the last value.
		for (Map.Entry<String, String> entry : map.entrySet()) {
			result[i++] = new NameValuePair<String, String>(entry.getKey(), entry.getValue());
		}
		return result;
	}
}
