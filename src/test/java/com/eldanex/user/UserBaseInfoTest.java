/*
 * Checks which UserBaseInfo fields become put pairs, their order and date form, and the JSON
 * toString.
 */
package com.eldanex.user;

import static org.junit.Assert.assertEquals;

import com.eldanex.base.util.NameValuePair;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class UserBaseInfoTest {
	@Test
	public void putAttributePairLeavesOutUnsetFields() throws Exception {
		UserBaseInfo info = new UserBaseInfo().setSignature("hi").setUserId(7).setFace(3)
				.setBirthday(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("1990-03-05 14:07:09"));
		StringBuilder pairs = new StringBuilder();
		for (NameValuePair<String, String> pair : info.getPutAttributePair()) {
			pairs.append(pair.getName()).append('=').append(pair.getValue()).append(';');
		}
		// The pair order differs from the setter call order, so UserBaseInfo fixes it; 1990-03-05
		// 14:07:09 becomes 19900305T140709.
		assertEquals("userId=7;face=3;birthday=19900305T140709;signature=hi;", pairs.toString());
		assertEquals(0, new UserBaseInfo().getPutAttributePair().length);
		// toString leaves unset fields out as well.
		assertEquals("{\"userId\":7,\"signature\":\"hi\"}", new UserBaseInfo().setUserId(7).setSignature("hi").toString());
	}
}
