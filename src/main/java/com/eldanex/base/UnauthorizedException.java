package com.eldanex.base;

/**
 * The request carries no valid login.
 */
public class UnauthorizedException extends Exception {
	private static final long serialVersionUID = 1L;
}
