/*
 * The HTTP verbs HttpUtil.request supports; name() is sent as the method.
 */
package com.eldanex.base.util;

public enum RequestMethod {
	GET, PUT;
}
