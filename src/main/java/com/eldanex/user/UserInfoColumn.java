package com.eldanex.user;

/**
 * These ids match UserAttributeType values for the same attributes (1..20, 25, 26), but nothing
 * here links or checks the two.
 */
public enum UserInfoColumn {
	/**
	 * 1:性别
	 */
	GENDER(1, "性别"),
	
	/**
	 * 2:职业
	 */
	EMPLOYMENT(2, "职业"),
	
	/**
	 * 3:邮箱
	 */
	EMAIL(3, "邮箱"),
	
	/**
	 * 4:描述
	 */
	DESCRIPTION(4, "描述"),
	
	/**
	 * 5:昵称
	 */
	NICKNAME(5, "昵称 "),
	
	/**
	 * 6:签名
	 */
	USER_AUTOGRAPH(6, "签名"),
	
	/**
	 * 7:头像
	 */
	FACE(7, "头像"),
	
	/**
	 * 8:生日
	 */
	BIRTHDAY(8, "生日"),
	
	/**
	 * 9:生肖
	 */
	ANIMALS(9, "生肖"),
	
	/**
	 * 10:星座
	 */
	CONSTELLATION(10, "星座"),
	
	/**
	 * 11:血型
	 */
	BLOOD_TYPE(11, "血型"),
	
	/**
	 * 12:省
	 */
	PROVINCE(12, "省"),
	
	/**
	 * 13:电话
	 */
	TELEPHONE(13, "电话"),
	
	/**
	 * 14:手机
	 */
	PHONE(14, "手机"),
	
	/**
	 * 15:毕业院校
	 */
	SCHOOL(15, "毕业院校"),
	
	/**
	 * 16:个人主页
	 */
	PERSON_INDEX(16, "个人主页"),
	
	/**
	 * 17:学校所在地
	 */
	SCHOOL_LOCATION(17, "学校所在地"),
	
	/**
	 * 18:生日显示方式
	 */
	BIRTHDAY_SHOW(18, "生日显示方式"),
	
	/**
	 * 19:国家
	 */
	COUNTRY(19, "国家"),
	
	/**
	 * 20:城市
	 */
	CITY(20, "城市"),
	
	/**
	 * 25:粉丝群
	 */
	FAN(25, "粉丝群"),
	
	/**
	 * 26:自定义头像
	 */
	CUSTOM_FACE(26, "自定义头像"),

	/**
	 * This semicolon ends the constant list; new constants go above it.
	 */
	;
	
	public final int id;
	public final String name;
	
	UserInfoColumn(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
