/*
 * Immutable pair holding a name and a value; either may be null.
 */
package com.eldanex.base.util;

public class NameValuePair<K, V> {
	private final K name;
	private final V value;

	public NameValuePair(K name, V value) {
		this.name = name;
		this.value = value;
	}

	public K getName() {
		return name;
	}

	public V getValue() {
		return value;
	}
}
