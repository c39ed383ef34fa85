/*
 * Tests small helpers. They cover flattening nested maps into URL parameters, walking dotted
 * paths, mapping categories and search types, map API signatures, slugs and SMS number
 * normalisation.
 */
package cn.com.veldanex.shared.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.util.DigestUtils;

public class MapAndStringUtilsTest {

	@Test
	public void urlParamsFromNestedMap() {
		Map<String, Object> child = new LinkedHashMap<>();
		child.put("c", "x y&z");
		Map<String, Object> source = new LinkedHashMap<>();
		source.put("a", 1);
		source.put("b", child);
		source.put("d", null);
		// Nested keys are joined with dots under the prefix, values are form-encoded (space
		// becomes +, & becomes %26), and null becomes an empty value; LinkedHashMap fixes the
		// order the string relies on.
		assertEquals("p.a=1&p.b.c=x+y%26z&p.d=", MapUtils.toUrlParams(source, "p."));
	}

	@Test
	public void valueAtDottedPath() {
		Map<String, Object> source = new LinkedHashMap<>();
		source.put("a", Collections.singletonMap("b", 5));
		source.put("n", 7);
		assertEquals(5, MapWalker.getValueAt(source, "a.b"));
		assertNull(MapWalker.getValueAt(source, "a.x"));
		// When the path runs past a non-map value, the walker returns that value, so "n.b" gives
		// 7.
		assertEquals(7, MapWalker.getValueAt(source, "n.b"));
		// An empty path yields null.
		assertNull(MapWalker.getValueAt(source, ""));
	}

	@Test
	public void categoriesAndSearchTypes() {
		MappingUtils mapping = new MappingUtils();
		assertEquals("kFuel", mapping.getSearchType("4bf58dd8d48988d113951735"));
		assertEquals("4bf58dd8d48988d113951735", mapping.getCategory("kFuel"));
		// A value that is not a known search type is returned unchanged by getCategory.
		assertEquals("kUnknown", mapping.getCategory("kUnknown"));
	}

	@Test
	public void mapApiSignatureHashesKeyTimeAndSecret() throws Exception {
		// The signature has three colon-separated parts: the key, a middle value, then the MD5 hex
		// of "key:middle:secret".
		String[] parts = MappingUtils.generateMapApiSignature("key", "secret").split(":");
		assertEquals("key", parts[0]);
		assertEquals(DigestUtils.md5DigestAsHex(("key:" + parts[1] + ":secret").getBytes(StandardCharsets.UTF_8)), parts[2]);
	}

	@Test
	public void slugs() {
		// Surrounding blanks are trimmed, the text is lowercased, runs of spaces collapse to one
		// hyphen and the "!" is dropped; passing true uses an underscore instead.
		assertEquals("hello-world", SlugUtils.sluggify("  Hello   World! "));
		assertEquals("hello_world", SlugUtils.sluggify("Hello World!", true));
		assertNull(SlugUtils.sluggify(null));
	}

	@Test
	public void smsNumbers() {
		// A ten-digit number gains a leading 1, a leading + is removed, and the five-digit input
		// is left as is.
		assertEquals("15550001111", SmsUtils.normalizeNumber("5550001111"));
		assertEquals("8613800000000", SmsUtils.normalizeNumber("+8613800000000"));
		assertEquals("12345", SmsUtils.normalizeNumber("12345"));
	}
}
