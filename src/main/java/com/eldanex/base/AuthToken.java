/*
 * Read-only view of a principal: identity, profile fields and credentials.
 */
package com.eldanex.base;

public interface AuthToken
{
	long getUserID();
	
	public int getGender();

	
	boolean isAnonymous();
	public String getUsername();
	
	public String getNickname();
	
	public int getFace();
	public String getPassword();
	
	public String getVisitorPassword();
}
