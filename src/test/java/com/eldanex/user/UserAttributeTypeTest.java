/*
 * Pins UserAttributeType's lookups: dictionary types map ids to texts both ways, free-text types
 * return their input unchanged, and getByValue and getByKey give null for a value or key they do
 * not hold.
 */
package com.eldanex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class UserAttributeTypeTest {
	@Test
	public void dictionaryLookups() {
		assertEquals("AB", UserAttributeType.BLOODTYPE.getTextById("2"));
		assertEquals("2", UserAttributeType.BLOODTYPE.getIdByText("AB"));
		// An empty text maps to id "-1", while an unknown text such as "Z" gives null.
		assertEquals("-1", UserAttributeType.BLOODTYPE.getIdByText(""));
		assertNull(UserAttributeType.BLOODTYPE.getTextById("9"));
		assertNull(UserAttributeType.BLOODTYPE.getIdByText("Z"));
		assertEquals("free text", UserAttributeType.EMAIL.getTextById("free text"));
		assertEquals("free text", UserAttributeType.EMAIL.getIdByText("free text"));

		assertEquals(UserAttributeType.BLOODTYPE, UserAttributeType.getByValue(11));
		assertEquals(UserAttributeType.REGISTERTIME, UserAttributeType.getByValue(42));
		// Both 23 and 43 give null, while 42 and 11 resolve, so the values have a gap.
		assertNull(UserAttributeType.getByValue(23));
		assertNull(UserAttributeType.getByValue(43));
		assertEquals(UserAttributeType.BLOODTYPE, UserAttributeType.getByKey("bloodType"));
		assertNull(UserAttributeType.getByKey("none"));
		assertEquals(Arrays.asList(UserAttributeType.values()), UserAttributeType.getList());
	}
}
