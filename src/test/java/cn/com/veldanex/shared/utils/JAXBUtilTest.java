/*
 * Checks that JAXBUtil round-trips a JAXB-annotated class to and from XML. Malformed input is
 * expected to yield null rather than throw.
 */
package cn.com.veldanex.shared.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.xml.bind.annotation.XmlRootElement;

import org.junit.Test;

public class JAXBUtilTest {

	@XmlRootElement
	public static class Item {
		public String name;
	}

	@Test
	public void xmlToObjectAndBack() {
		// The input starts with whitespace before the XML declaration, and parsing is still
		// expected to succeed.
		Item item = JAXBUtil.xml2object("\n  <?xml version=\"1.0\"?><item><name>pen</name></item>", Item.class);
		assertEquals("pen", item.name);
		// The output is expected to be formatted, with the child element indented four spaces.
		assertTrue(JAXBUtil.xmlObject2String(item, Item.class).contains("<item>\n    <name>pen</name>\n</item>"));
	}

	@Test
	public void malformedXmlGivesNull() {
		assertNull(JAXBUtil.xml2object("<item><name>pen</item>", Item.class));
	}
}
