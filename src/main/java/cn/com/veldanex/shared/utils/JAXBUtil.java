/*
 * Converts between XML and JAXB-bound objects, building a new JAXBContext for the given class on
 * each call. Parsing goes through a StAX reader with DTD and external-entity support turned off.
 * Both directions log JAXB errors instead of throwing them.
 */
package cn.com.veldanex.shared.utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JAXBUtil {
	private static final Logger log = LoggerFactory.getLogger(JAXBUtil.class);

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> T xml2object(InputStream is, Class<T> aClass) {
		Object o = null;
		try {
			JAXBContext jc = JAXBContext.newInstance(aClass);
			Unmarshaller us = jc.createUnmarshaller();
			// no DTDs or external entities in the parsed input
			XMLInputFactory xif = XMLInputFactory.newFactory();
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			// When the result is a JAXBElement wrapper, its value is returned; any other result is
			// returned as is.
			o = us.unmarshal(xif.createXMLStreamReader(new StreamSource(is)), aClass);
			if (!(o instanceof JAXBElement))
				return (T) o;
			return (T) ((JAXBElement) o).getValue();
		} catch (JAXBException | XMLStreamException e) {
			log.error(e.getMessage());
		}
		// Reached only after an exception, so the result here is null.
		return (T) o;
	}

	public static <T> T xml2object(String xml, Class<T> aClass) {
		// Surrounding whitespace is trimmed before the text is encoded as UTF-8, because text
		// before an XML declaration makes parsing fail.
		InputStream is = new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8));
		return xml2object(is, aClass);
	}

	public static <T> String xmlObject2String(T obj, Class<T> aClass) {
		StringWriter sw = new StringWriter();
		try {
			JAXBContext jc = JAXBContext.newInstance(aClass);
			Marshaller marshaller = jc.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			marshaller.marshal(obj, sw);
		} catch (JAXBException e) {
			log.error(e.getMessage());
		}
		// After a marshalling error, this returns whatever was written before the failure, which
		// may be an empty string.
		return sw.toString();
	}

}
