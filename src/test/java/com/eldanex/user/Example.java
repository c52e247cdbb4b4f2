/*
 * Walks through UserManager's main calls against the local passport server and prints the raw
 * results instead of asserting them.
 */
package com.eldanex.user;

import com.eldanex.stub.PassportStub;

import java.util.Arrays;

// Starts the stand-in passport service, puts a user's base info and prints what UserManager gives back.
public class Example {
	public static void main(String[] args) throws Exception {
		PassportStub.start();
		try {
			UserManager users = UserManager.getInstance();
			System.out.println(UserManagerConfig.show());
			// The put comes first, so the later reads show what it stored.
			System.out.println(users.putUserBaseInfo(new UserBaseInfo().setUserId(1001).setNickname("Alice W.")
					.setCity("Hangzhou"), "login-token"));
			System.out.println("base info: " + users.getUserBaseInfoById(1001));
			System.out.println("nicknames: " + users.getNicknameMap(Arrays.asList(1001L, 1002L, 1003L)));
			System.out.println("attributes: " + users.getUserAttributes(1002, UserAttributeType.NICKNAME,
					UserAttributeType.GENDER).map);
			System.out.println("changes: " + users.getUserChange(0, "nickname"));
			System.out.println("openIds: " + users.queryIds("1001,1003", (byte) 1));
		} finally {
			PassportStub.stop();
		}
	}
}
