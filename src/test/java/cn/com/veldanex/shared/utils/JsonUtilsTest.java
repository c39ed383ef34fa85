/*
 * Covers two JSON paths. JsonUtils converts beans in camelCase without null fields and wraps parse
 * failures in BaseException. JsonObjectMapper writes snake_case names and formats dates with
 * Constants.ISO8601_FORMAT.
 */
package cn.com.veldanex.shared.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import cn.com.veldanex.shared.common.BaseException;
import cn.com.veldanex.shared.common.Constants;

public class JsonUtilsTest {

	public static class User {
		private String userId;
		private Date created;

		public String getUserId() { return userId; }
		public void setUserId(String userId) { this.userId = userId; }
		public Date getCreated() { return created; }
		public void setCreated(Date created) { this.created = created; }
	}

	@Test
	public void beanToJsonAndBackLeavesNullsOut() throws Exception {
		User user = new User();
		user.setUserId("42");
		String json = JsonUtils.beanToJsonString(user);
		// created is null, so it is left out entirely, and the field name keeps its camelCase
		// form.
		assertEquals("{\"userId\":\"42\"}", json);
		assertEquals("42", ((User) JsonUtils.jsonStringToBean(json, User.class)).getUserId());
	}

	@Test
	public void badJsonGivesE2001() {
		try {
			JsonUtils.jsonStringToBean("{not json", User.class);
			fail();
		} catch (BaseException e) {
			// Unparseable input surfaces as a BaseException with code E2001.
			assertEquals("E2001", e.getError().getCode());
		}
	}

	@Test
	public void objectMapperWritesSnakeCaseAndIsoDates() throws Exception {
		User user = new User();
		user.setUserId("42");
		user.setCreated(new Date(0));
		// The expected text comes from SimpleDateFormat in the JVM default time zone, so the
		// mapper must format in that same zone for the strings to match.
		String date = new SimpleDateFormat(Constants.ISO8601_FORMAT).format(user.getCreated());
		assertEquals("{\"user_id\":\"42\",\"created\":\"" + date + "\"}", new JsonObjectMapper().writeValueAsString(user));
		// Reading the formatted string back must give the same instant, here epoch 0.
		assertEquals(user.getCreated(), new JsonObjectMapper().readValue("{\"created\":\"" + date + "\"}", User.class).getCreated());
	}
}
