/*
 * User profile that also serves as an AuthToken. Instances come from Builder, from newInstance
 * copying another token, or from readSimpleUser reading a ByteBufferPlus field by field, and write
 * emits the same fields in the same order. A negative user id marks a user as anonymous.
 * ANONYMOUS_USER is the shared instance with id -1. Both password getters throw instead of
 * returning a value.
 */
package com.eldanex.user;

import com.eldanex.base.AuthToken;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用户简单信息
 */
public class SimpleUser implements AuthToken {
	static Logger logger=LoggerFactory.getLogger(SimpleUser.class);
	/**
	 * Every other field keeps its default: gender 0, face 0, null names, isPerfect 0 and
	 * registerTime 0. AuthFactory.getAuthToken compares against this exact instance, so a rebuilt
	 * user with id -1 would not count as anonymous there.
	 */
	public static final SimpleUser ANONYMOUS_USER = new Builder().userId(-1).build();
	public static int USER_NAME_SIZE = 20;
	public static int NICK_NAME_SIZE = 20;

	private final long userId;
	private final byte gender;
	private final String userName;
	private final String nickname;
	private final int face;
	private  int isPerfect;
	private  long registerTime;

	public static class Builder {
		private long userId;
		private byte gender;
		private String userName;
		private String nickname;
		private int face;
		/**
		 * Users built without calling isPerfect report 0.
		 */
		private int isPerfect=0;
		private long registerTime;

		public Builder userId(long userId) {
			this.userId = userId;
			return this;
		}

		public Builder gender(byte gender) {
			this.gender = gender;
			return this;
		}

		public Builder userName(String userName) {
			this.userName = userName;
			return this;
		}

		public Builder nickname(String nickname) {
			this.nickname = nickname;
			return this;
		}

		public Builder face(int face) {
			this.face = face;
			return this;
		}
		
		public Builder isPerfect(int isPerfect) {
			this.isPerfect = isPerfect;
			return this;
		}
		
		public Builder registerTime(long registerTime) {
			this.registerTime = registerTime;
			return this;
		}
		

		public SimpleUser build() {
			return new SimpleUser(this);
		}
	}

	public static SimpleUser newInstance(AuthToken authToken) {
		// A token that is already a SimpleUser is returned as is, not copied.
		if (authToken instanceof SimpleUser) {
			return (SimpleUser) authToken;
		}
		// Copies the token's shared fields. Gender is narrowed to a byte, and isPerfect and
		// registerTime stay 0. For example, the system token becomes id -1, face 1000, gender 1
		// and nickname "system admin", and the copy reports anonymous because its id is below
		// zero.
		return new Builder().userId(authToken.getUserID())
				.face(authToken.getFace()).gender((byte)authToken.getGender())
				.nickname(authToken.getNickname())
				.userName(authToken.getUsername())
				.build();
	}

	protected SimpleUser(Builder builder) {
		this.userId = builder.userId;
		this.gender = builder.gender;
		this.userName = builder.userName;
		this.nickname = builder.nickname;
		this.face = builder.face;
		this.isPerfect = builder.isPerfect;
		this.registerTime = builder.registerTime;
	}

	/**
	 * The builder calls run left to right, which fixes the buffer layout: id as a long, gender as
	 * one byte, user name, nickname, face and isPerfect as ints, then registerTime as a long.
	 */
	static SimpleUser readSimpleUser(ByteBufferPlus bf) {
		return new Builder().userId(bf.getLong()).gender(bf.get())
				.userName(bf.getStringByteLength())
				.nickname(bf.getStringByteLength()).face(bf.getInt())
				.isPerfect(bf.getInt()).registerTime(bf.getLong())
				.build();
	}

	static void write(ByteBufferPlus bf, SimpleUser su) {

		bf.putLong(su.userId);
		bf.put(su.gender);
		bf.putStringShortLength(su.userName);
		bf.putStringShortLength(su.nickname);
		bf.putInt(su.face);
		bf.putInt(su.isPerfect);
		bf.putLong(su.registerTime);
	}

	@Override
	public long getUserID() {
		return userId;
	}

	public long getUserId() {
		return userId;
	}

	@Override
	public int getGender() {
		return gender;
	}

	@Override
	public boolean isAnonymous() {
		// Any negative id counts as anonymous: -1 (ANONYMOUS_USER) is anonymous, while 0 is not.
		if (userId < 0)
			return true;
		return false;
	}

	@Override
	public String getUsername() {
		return userName;
	}

	@Override
	public String getNickname() {
		return nickname;
	}

	@Override
	public int getFace() {
		return face;
	}

	/**
	 * 是否完善信息
	 */
	public int isPerfect() {
		return isPerfect;
	}

	@Override
	public String getPassword() {
		// No password is held here, so any caller that expects one gets an exception instead of a
		// value.
		throw new SecurityException("密码不可访问");
	}
	
	public long getRegisterTime() {
		return registerTime;
	}

	@Override
	public String getVisitorPassword() {
		throw new SecurityException("密码不可访问");
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("id ").append(userId)
		.append("\tgender ").append(gender)
		.append("\tnickname ").append(nickname)
		.append("\tuserName ").append(userName)
		.append("\tface ").append(face)
		.append("\tregisterTime ").append(registerTime)
		;
		return sb.toString();
	}

}
