/*
 * Converts between XML strings and the JAXB-bound classes of one bean package using a single
 * lazily built context. marshal and unmarshal each obtain a fresh Marshaller or Unmarshaller from
 * that context. Every JAXB or parsing failure is rethrown as an unchecked RuntimeException holding
 * only the original message.
 */
package com.drabeza.jsbs.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public class JaxbUtil {

	private static JAXBContext jaxbContext;

	/**
	 * Built once for the package "com.drabeza.jsbs.bean", then cached. A build failure surfaces as
	 * a RuntimeException carrying only the message.
	 */
	private static JAXBContext getInstance() {
		if (jaxbContext == null) {
			try {
				jaxbContext = JAXBContext
						.newInstance("com.drabeza.jsbs.bean");
			} catch (JAXBException e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		return jaxbContext;
	}

	private static final Unmarshaller createUnmarshaller() {
		try {
			// Marshallers and unmarshallers are created on each call; only the context itself is
			// reused.
			return JaxbUtil.getInstance().createUnmarshaller();
		} catch (JAXBException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	private static final Marshaller createMarshaller() {
		try {
			return JaxbUtil.getInstance().createMarshaller();
		} catch (JAXBException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public static String marshal(Object obj) {
		if (obj == null)
			return null;
		Marshaller marshaller = createMarshaller();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			marshaller.marshal(obj, out);
		} catch (JAXBException e) {
			throw new RuntimeException(e.getMessage());
		}
		// The bytes written by the marshaller are decoded as UTF-8 to build the result string.
		return out.toString(StandardCharsets.UTF_8);
	}

	@SuppressWarnings("unchecked")
	public static <T> T unmarshal(String xmlSource) {
		if (xmlSource == null)
			return null;
		T o = null;
		ByteArrayInputStream bais = null;
		try {
			bais = new ByteArrayInputStream(xmlSource
					.getBytes("UTF-8"));

			Unmarshaller unmarshaller = JaxbUtil.createUnmarshaller();

			// no DTDs or external entities in the parsed document
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			XMLStreamReader reader = xif.createXMLStreamReader(bais);

			// Reading through the configured stream reader, rather than the raw bytes, is what
			// applies the factory settings above.
			o = (T) unmarshaller.unmarshal(reader);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			try {
				if (bais != null)
					bais.close();
			} catch (IOException e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		return o;
	}
}
