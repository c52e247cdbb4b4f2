/*
 * Represents a user built through UserBuilder, which adds an age to the SimpleUser builder. The
 * constructor hands the builder to SimpleUser's constructor, then copies the age. The extension
 * getters return fixed null or false values.
 */
package com.eldanex.user;

import java.util.Date;

/**
 * 用户信息
 */
public class User extends SimpleUser {
	final int age;
	static class UserBuilder extends SimpleUser.Builder {
		int age;// 用户年龄

		/**
		 * Returns the same builder so calls can be chained before it is passed to the User
		 * constructor.
		 */
		UserBuilder age(int age) {
			this.age = age;
			return this;
		}
	}

	public int getAge() {
		return age;
	}

	// 以下是扩展信息
	public String getCity() {
		return null;
	}

	public String getCountry() {
		return null;
	}

	public String getDescription() {
		return null;
	}

	public String getEmployment() {
		return null;
	}

	public boolean isNameVisible() {
		return false;
	}

	public String getEmail() {
		return null;
	}

	public static final SimpleUser ANONYMOUS_USER = null;

	public boolean isEmailVisible() {
		return false;
	}

	public Date getCreationDate() {
		return null;
	}

	public Date getModificationDate() {
		return null;
	}

	User(UserBuilder builder) {
		super(builder);
		this.age = builder.age;
	}
}
