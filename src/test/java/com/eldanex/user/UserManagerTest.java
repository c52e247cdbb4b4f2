/*
 * Exercises UserManager's calls against PassportStub, started once for the class. All tests share
 * that one server and its in-memory users, so writes made by one test stay visible to the tests
 * that run after it.
 */
package com.eldanex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldanex.stub.PassportStub;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

// Every call goes through UserManager.getInstance() to the stand-in passport service.
public class UserManagerTest {
	/**
	 * Created when the class loads, before startPassport runs; no call reaches the server until a
	 * test runs.
	 */
	static UserManager users = UserManager.getInstance();

	@BeforeClass
	public static void startPassport() throws Exception {
		PassportStub.start();
	}

	@Test
	public void nicknames() throws Exception {
		assertEquals("Alice", users.getNickname(1001));
		assertEquals("小明", users.getNicknameNoException(1002));
		// For an unknown id the NoException variant falls back to the id as text instead of
		// throwing.
		assertEquals("9999", users.getNicknameNoException(9999));
		// Results follow the order of the ids passed in, with null for an id the service lacks.
		assertEquals(Arrays.asList("Carol", "Alice", null), users.getNicknames(Arrays.asList(1003L, 1001L, 9999L)));
		Map<Long, String> map = users.getNicknameMap(Arrays.asList(1001L, 1002L));
		assertEquals("小明", map.get(1002L));
		assertEquals(map, users.getNicknameMapNoException(Arrays.asList(1001L, 1002L)));
	}

	@Test
	public void isNewUser() throws Exception {
		// isNewUser returns the service's raw string, "1" or "0", not a boolean.
		assertEquals("1", users.isNewUser(1002));
		assertEquals("0", users.isNewUser(1001));
	}

	@Test
	public void baseInfoPutComesBack() throws Exception {
		Date birthday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("1990-03-05 14:07:09");
		// The city holds '&' and non-ASCII characters to test the PUT form encoding; face 12 and
		// user name carol were not sent, so the put keeps the fields it did not touch.
		users.putUserBaseInfo(new UserBaseInfo().setUserId(1003).setCity("杭州 & 西湖")
				.setBirthday(birthday), "token");
		UserBaseInfo info = users.getUserBaseInfoById(1003);
		assertEquals("杭州 & 西湖", info.getCity());
		assertEquals(birthday, info.getBirthday());
		assertEquals(12, info.getFace());
		assertEquals("carol", info.getUserName());
	}

	@Test
	public void putWithoutLoginTokenThrows() throws Exception {
		try {
			// With a null token the stub sees no loginToken and answers 401, and the status text
			// reaches the exception message.
			users.putUserSignature(1001, "not stored", null);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("401"));
		}
	}

	@Test
	public void signature() throws Exception {
		users.putUserSignature(1002, "hello, 世界", "token");
		assertEquals("hello, 世界", users.getUserSignatureById(1002));
	}

	@Test
	public void idByThirdpart() throws Exception {
		assertEquals("1002", users.getIdByThirdpart(2, "bob_qq"));
		try {
			// The same name under another type is not found, and the 404 reply becomes an
			// exception.
			users.getIdByThirdpart(1, "bob_qq");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("404"));
		}
	}

	@Test
	public void attributes() throws Exception {
		users.putUserAttributes(1001, new UserAttributes().put(UserAttributeType.BLOODTYPE, "2"), "token");
		List<UserAttributes> list = users.getUsersAttributes(Arrays.asList(1002L, 1001L), UserAttributeType.NICKNAME,
				UserAttributeType.BLOODTYPE);
		assertEquals("小明", list.get(0).get(UserAttributeType.NICKNAME));
		// A requested attribute the user lacks is absent from the reply, so get gives null.
		assertEquals(null, list.get(0).get(UserAttributeType.BLOODTYPE));
		assertEquals("2", list.get(1).get(UserAttributeType.BLOODTYPE));
		UserAttributes one = users.getUserAttributes(1001, UserAttributeType.FACE, UserAttributeType.GENDER);
		assertEquals("3", one.get(UserAttributeType.FACE));
		assertEquals(null, one.get(UserAttributeType.NICKNAME));
	}

	@Test
	public void bindPhone() throws Exception {
		assertEquals("13800000001", users.getBindPhone(1001));
		// A user without a phone gives the empty string, not null or an exception.
		assertEquals("", users.getBindPhone(1002));
	}

	@Test
	public void userChange() throws Exception {
		users.putUserAttributes(1002, new UserAttributes().put(UserAttributeType.EMAIL, "bob@example.com"), "token");
		String changes = users.getUserChange(0, "email");
		assertTrue(changes, changes.contains("\"userId\":\"1002\"") && changes.contains("bob@example.com"));
		// An unknown type gives an empty JSON array.
		assertEquals("[]", users.getUserChange(0, "no such attribute"));
	}

	@Test
	public void queryIds() throws Exception {
		// Type 1 maps user ids to open ids and type 2 maps open ids back, both keeping input
		// order.
		assertEquals(Arrays.asList("oC1003", "oA1001"), users.queryIds("1003,1001", (byte) 1));
		assertEquals(Arrays.asList("1002", "1001"), users.queryIds("oB1002,oA1001", (byte) 2));
	}

	@Test
	public void nicksAndFaces() throws Exception {
		List<UserBaseInfo> byId = users.userNicksAndFaceIdsGet("1002,1001");
		assertEquals(1002, byId.get(0).getUserId());
		assertEquals("小明", byId.get(0).getNickname());
		assertEquals(3, byId.get(1).getFace());
		List<UserBaseInfo> byOpenId = users.userNicksAndFaceIdsByOpenIdGet("oA1001,oB1002");
		assertEquals(1001, byOpenId.get(0).getUserId());
		assertEquals(7, byOpenId.get(1).getFace());
	}
}
