/*
 * Collects profile updates as string entries in a map, one entry per setter call, keyed by literal
 * names. Each setter returns this so updates can be chained. Numeric and date arguments are turned
 * into text with string concatenation.
 */
package com.eldanex.user;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserBaseInfoPutter {
	
	long userId;
	String gender;
	String userName;
	String nickname;
	int face;
	Date birthday;
	String bloodType;
	String country;
	String provins;
	String city;
	String signature;
	/**
	 * Calling a setter twice keeps only the last value, and a null String argument is stored as a
	 * null value, which HashMap allows.
	 */
	Map<String,String> map = new HashMap<String,String>();
	
	public UserBaseInfoPutter setUserId(long userId) {
		map.put("userId",userId+"");
		return this;
	}
	
	public UserBaseInfoPutter setGender(String gender) {
		map.put("gender",gender);
		return this;
	}
	
	public UserBaseInfoPutter setUserName(String userName) {
		map.put("userName",userName);
		return this;
	}
	
	public UserBaseInfoPutter setNickname(String nickname) {
		map.put("nickname",nickname);
		return this;
	}
	
	public UserBaseInfoPutter setFace(int face) {
		map.put("face",face+"");
		return this;
	}
	
	public UserBaseInfoPutter setBirthday(Date birthday) {
		// Concatenation uses Date.toString, not the yyyyMMdd'T'HHmmss form used by UserBaseInfo,
		// and a null date is stored as the text "null".
		map.put("birthday",birthday+"");
		return this;
	}
	
	public UserBaseInfoPutter setBloodType(String bloodType) {
		map.put("bloodType",bloodType);
		return this;
	}
	
	public UserBaseInfoPutter setCountry(String country) {
		map.put("country",country);
		return this;
	}
	
	public UserBaseInfoPutter setProvins(String provins) {
		map.put("provins",provins);
		return this;
	}
	
	public UserBaseInfoPutter setCity(String city) {
		map.put("city",city);
		return this;
	}
	
	public UserBaseInfoPutter setSignature(String signature) {
		map.put("signature",signature);
		return this;
	}
	
	
}
