/*
 * Catalogue of user attribute types. Each constant carries a numeric value, a display label, a
 * string key and, for coded fields, a two-way dictionary between stored ids and display text. A
 * static block indexes every constant by value into an array and by key into a map, and class
 * loading fails if two constants share a value. getByValue and getByKey look up through these
 * indexes. getTextById and getIdByText translate through the dictionary, and pass input through
 * unchanged when a type has none.
 */
package com.eldanex.user;

import com.google.common.collect.ImmutableBiMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum UserAttributeType {
	/**
	 * The dictionary maps a stored id to display text, so GENDER.getTextById("1") gives "女" and
	 * GENDER.getIdByText("女") gives "1".
	 */
	GENDER((short) 1, "性别", "gender", ImmutableBiMap.<String, String>builder().put("0", "男").put("1", "女").build()),// 性别
	EMPLOYMENT((short) 2, "职业", "employment"),// 职业
	EMAIL((short) 3, "邮箱", "email"),// 邮箱
	DESCRIPTION((short) 4, "描述", "description"),// 描述
	NICKNAME((short) 5, "昵称", "nickname"),// 昵称
	SIGNATURE((short) 6, "签名", "signature"),// 签名
	FACE((short) 7, "头像", "face"),// 头像
	BIRTHDAY((short) 8, "生日", "birthday"),// 生日
	/**
	 * The "-1" entry maps to an empty string, and ImmutableBiMap rejects duplicate values, so at
	 * most one entry per dictionary may map to empty text.
	 */
	ANIMALS(
			(short) 9,
			"生肖",
			"animals",
			ImmutableBiMap.<String, String>builder().put("-1", "").put("0", "鼠").put("1", "牛").put("2", "虎").put("3", "兔").put("4", "龙").put("5", "蛇")
					.put("6", "马").put("7", "羊").put("8", "猴").put("9", "鸡").put("10", "狗").put("11", "猪").build()), // 生肖
	CONSTELLATION(
			(short) 10,
			"星座",
			"constellation",
			ImmutableBiMap.<String, String>builder().put("-1", "").put("0", "白羊").put("1", "金牛").put("2", "双子").put("3", "巨蟹").put("4", "狮子")
					.put("5", "处女").put("6", "天枰").put("7", "天蝎").put("8", "射手").put("9", "摩羯").put("10", "水瓶").put("11", "双鱼").build()), // 星座
	BLOODTYPE(
			(short) 11,
			"血型",
			"bloodType",
			ImmutableBiMap.<String, String>builder().put("-1", "").put("0", "A").put("1", "B").put("2", "AB").put("3", "O").put("4", "其他").build()), // 血型
	PROVINCE((short) 12, "省", "province"),// 省
	TELEPHONE((short) 13, "电话", "telephone"), // 电话
	PHONE((short) 14, "手机", "phone"), // 手机
	SCHOOL((short) 15, "毕业院校", "school"), // 毕业院校
	PERSONLINDEX((short) 16, "个人主页", "personlIndex"), // 个人主页
	SCHOOLLOCATION((short) 17, "学校所在地", "schoolLocation"), // 学校所在地
	BRITHDAYSHOW((short) 18, "生日显示方式", "brithdayShow"), // 生日显示方式
	COUNTRY((short) 19, "国家", "country"), // 国家
	CITY((short) 20, "城市", "city"), // 城市

	USERID((short) 21, "用户ID", "userId"), // 用户ID
	USERNAME((short) 22, "用户名", "userName"), // 用户名
	/**
	 * Values jump from 22 to 25 here, so slots 23 and 24 of the value index stay null and
	 * getByValue returns null for them.
	 */
	FAN((short) 25, "粉丝", "fan"), // 粉丝
	CUSTOMFACE((short) 26, "自定义头像", "customFace"), // 自定义头像

	ISNEWUSER((short) 27, "是否新用户", "isNewUser"), // 是否新用户
	USERLEVEL((short) 28, "用户等级", "userLevel"), // 用户等级

	// 呱呱年龄
	GUAAGE((short) 29, "", "guaAge"), // 呱呱年龄

	// 性取向
	SEXORIENT(
			(short) 30,
			"性取向",
			"sexOrient",
			ImmutableBiMap.<String, String>builder().put("-1", "").put("0", "男").put("1", "女").build()), // 性取向

	// 感情状况
	EMOTIONALSTATE(
			(short) 31,
			"感情状况",
			"emotionalState",
			ImmutableBiMap.<String, String>builder().put("-1", "").put("0", "单身").put("1", "热恋").put("2", "已婚").build()), // 感情状况

	// 学历
	EDUCATION(
			(short) 32,
			"学历",
			"education",
			ImmutableBiMap.<String, String>builder().put("-1", "").put("0", "初中 ").put("1", "高中").put("2", "专科").put("3", "本科").put("4", "硕士")
					.put("5", "博士").build()), // 学历

	//家乡
	HOMECOUNTRY((short)33, "国家(故乡)", "homeCountry"), //国家
	HOMEPROVINCE((short)34, "省(故乡)", "homeProvince"), //省份
	HOMECITY((short)35, "城市(故乡)", "homeCity"), //城市

	FULLNAME((short)40, "姓名", "fullName"), //姓名
	INTEREST((short)41, "兴趣爱好", "interest"), //兴趣爱好
	/**
	 * This is the highest value, 42, so the index array of length 43 has room for it; a larger
	 * value would make the static block throw ArrayIndexOutOfBoundsException.
	 */
	REGISTERTIME((short)42, "注册时间", "registerTime"); //注册时间

	static Logger logger = LoggerFactory.getLogger(UserAttributeType.class);// 日志对象

	/**
	 * Used directly as the index into the value-lookup array.
	 */
	public final short value;
	/** 显示名称 */
	public final String show;
	public final String key;
	public final ImmutableBiMap<String, String> dict;

	/**
	 * Types built with this constructor have no dictionary, so both translation methods return
	 * their argument unchanged.
	 */
	private UserAttributeType(short value, String show, String key) {
		this(value, show, key, null);
	}

	private UserAttributeType(short value, String show, String key, ImmutableBiMap<String, String> dict) {
		this.value = value;
		this.show = show;
		this.key = key;
		this.dict = dict;
	}

	/**
	 * With a dictionary, an unknown id returns null; for example, BLOODTYPE.getTextById("7") is
	 * null.
	 */
	public String getTextById(String id) {
		if (dict == null) {
			return id;
		}
		return dict.get(id);
	}

	public String getIdByText(String text) {
		if (dict == null) {
			return text;
		}
		// The reverse lookup works because a bimap keeps its values unique, so each text maps back
		// to exactly one id.
		return dict.inverse().get(text);
	}

	public String show() {
		return show;
	}

	public int value() {
		return value;
	}

	public String key() {
		return key;
	}

	/**
	 * Builds a new mutable list in declaration order on each call, so callers may change it
	 * without affecting the enum.
	 */
	public static List<UserAttributeType> getList() {
		List<UserAttributeType> list = new ArrayList<UserAttributeType>();
		for (UserAttributeType userType : UserAttributeType.values()) {
			list.add(userType);
		}
		return list;
	}

	private static final UserAttributeType[] all;
	private static final Map<String, UserAttributeType> allName = new HashMap<String, UserAttributeType>();
	static {
		// Enum constants are created before this block runs, so values() is complete here.
		all = new UserAttributeType[43];
		for (UserAttributeType userType : UserAttributeType.values()) {
			// Two constants with the same value stop class initialization with this exception.
			if (all[userType.value] != null) {
				throw new IllegalArgumentException("value重复！" + userType + " " + all[userType.value]);
			}
			all[userType.value] = userType;
			// Keys are not checked for duplicates; a repeated key would make the later constant
			// replace the earlier one in the map.
			allName.put(userType.key, userType);
		}
	}

	public static UserAttributeType getByValue(int value) {
		// Values of 43 or more return null, as do unused slots inside the range.
		if (value < all.length) {
			return all[value];
		}
		return null;
	}

	/**
	 * Exact, case-sensitive match on the key, such as "bloodType"; an unknown key returns null.
	 */
	public static UserAttributeType getByKey(String name) {
		return allName.get(name);
	}

}
