/*
 * Mutable holder of a user's basic profile, filled by chained setters and rendered as JSON by
 * toString. getPutAttributePair turns it into name/value pairs keyed by UserAttributeType keys.
 * Fields are boxed so that null means not set: only non-null fields become pairs, in the order the
 * checks run.
 */
package com.eldanex.user;

import com.google.gson.Gson;
import com.eldanex.base.util.NameValuePair;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserBaseInfo {
	
	/**
	 * Boxed fields start as null; getUserId and getFace unbox, so calling either before its setter
	 * throws NullPointerException.
	 */
	Long userId;
	String gender;
	String userName;
	String nickname;
	Integer face;
	Date birthday;
	String bloodType;
	String country;
	String province;
	String city;
	String signature;
	
    public long getUserId() {
		return userId;
	}
	public UserBaseInfo setUserId(long userId) {
		this.userId = userId;
		return this;
	}
	public String getGender() {
		return gender;
	}
	public UserBaseInfo setGender(String gender) {
		this.gender = gender;
		return this;
	}
	public String getUserName() {
		return userName;
	}
	public UserBaseInfo setUserName(String userName) {
		this.userName = userName;
		return this;
	}
	public String getNickname() {
		return nickname;
	}
	public UserBaseInfo setNickname(String nickname) {
		this.nickname = nickname;
		return this;
	}
	public int getFace() {
		return face;
	}
	public UserBaseInfo setFace(int face) {
		this.face = face;
		return this;
	}
	public Date getBirthday() {
		return birthday;
	}
	public UserBaseInfo setBirthday(Date birthday) {
		this.birthday = birthday;
		return this;
	}
	public String getBloodType() {
		return bloodType;
	}
	public UserBaseInfo setBloodType(String bloodType) {
		this.bloodType = bloodType;
		return this;
	}
	public String getCountry() {
		return country;
	}
	public UserBaseInfo setCountry(String country) {
		this.country = country;
		return this;
	}
	public String getProvince() {
		return province;
	}
	public UserBaseInfo setProvince(String province) {
		this.province = province;
		return this;
	}
	public String getCity() {
		return city;
	}
	public UserBaseInfo setCity(String city) {
		this.city = city;
		return this;
	}
	public String getSignature() {
		return signature;
	}
	public UserBaseInfo setSignature(String signature) {
		this.signature = signature;
		return this;
	}
	
	
	@Override
	public String toString(){
		// Builds a new Gson on each call; with default settings, Gson leaves null fields out of
		// the JSON.
		return new Gson().toJson(this);
	}
	
	public NameValuePair<String, String>[] getPutAttributePair(){
		// A new formatter is created per call because SimpleDateFormat is not thread-safe. It
		// gives a four-digit year, month and day, a literal T, then 24-hour time to the second, in
		// the default time zone.
		DateFormat df = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
		List<NameValuePair<String,String>> list = new ArrayList<NameValuePair<String,String>>();
		if(userId != null){
			// String concatenation turns the Long into its decimal text.
			list.add(new NameValuePair<String, String>(UserAttributeType.USERID.key,userId+""));
		}
		if(gender != null){
			list.add(new NameValuePair<String, String>(UserAttributeType.GENDER.key,gender));
		}
		if(userName != null){
			list.add(new NameValuePair<String, String>(UserAttributeType.USERNAME.key,userName));
		}
		if(nickname != null){
			list.add(new NameValuePair<String, String>(UserAttributeType.NICKNAME.key,nickname));
		}
		if(face != null){
			list.add(new NameValuePair<String, String>(UserAttributeType.FACE.key,face+""));
		}
		if(birthday != null){
			list.add(new NameValuePair<String, String>(UserAttributeType.BIRTHDAY.key,df.format(birthday)));
		}
		if(bloodType != null){
			list.add(new NameValuePair<String, String>(UserAttributeType.BLOODTYPE.key,bloodType));
		}
		if(country != null){
			list.add(new NameValuePair<String, String>(UserAttributeType.COUNTRY.key,country));
		}
		if(province != null){
			list.add(new NameValuePair<String, String>(UserAttributeType.PROVINCE.key,province));
		}
		if(city != null){
			list.add(new NameValuePair<String, String>(UserAttributeType.CITY.key,city));
		}
		if(signature != null){
			list.add(new NameValuePair<String, String>(UserAttributeType.SIGNATURE.key,signature));
		}
		// A raw array is created because Java cannot create arrays of a generic type. A profile
		// with no fields set gives an empty array, not null.
		NameValuePair<String,String>[] result = new NameValuePair[list.size()];
		for (int i = 0; i < list.size(); i++) {
			result[i] = list.get(i);
		}
		return result;		
	}
}
