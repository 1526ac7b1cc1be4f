// Stand-in: a small replacement for the com.neurospeech.wsclient SOAP client library (not served
// by any registry), written from this app's callers.
package com.neurospeech.wsclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** DOM helpers used by the models and services to write and read SOAP XML. */
public class WSHelper {
	/** Adds value as an attribute, or as a child element in parent's namespace; nothing for null. */
	public static void addChild(Element parent, String name, String value, boolean isAttribute) {
		if (value == null)
			return;
		if (isAttribute) {
			parent.setAttribute(name, value);
		} else {
			Element c = createChild(parent, null, name);
			c.setTextContent(value);
			parent.appendChild(c);
		}
	}

	/** Adds a child element name filled by obj.fillXML; nothing for a null obj. */
	public static void addChildNode(Element parent, String name, String namespace, WSObject obj) {
		if (obj == null)
			return;
		Element c = createChild(parent, namespace, name);
		obj.fillXML(c);
		parent.appendChild(c);
	}

	/** Adds one element name per item directly under parent (an inline array); null items are skipped. */
	public static void addChildArrayInline(Element parent, String namespace, String name, String type,
			Collection<?> items) {
		if (items == null)
			return;
		for (Object item : items) {
			if (item instanceof WSObject) {
				addChildNode(parent, name, namespace, (WSObject) item);
			} else if (item != null) {
				Element c = createChild(parent, namespace, name);
				c.setTextContent(item instanceof Date ? stringValueOf((Date) item) : String.valueOf(item));
				parent.appendChild(c);
			}
		}
	}

	/**
	 * A new element in namespace, or in parent's namespace when namespace is null or empty. Under
	 * a parent without a DOM namespace the child is created the same way, so it inherits any
	 * xmlns attribute the caller set on that parent when serialized.
	 */
	static Element createChild(Element parent, String namespace, String name) {
		String ns = namespace == null || namespace.length() == 0 ? parent.getNamespaceURI() : namespace;
		if (ns == null)
			return parent.getOwnerDocument().createElement(name);
		return parent.getOwnerDocument().createElementNS(ns, name);
	}

	/** The first direct child element whose local name is name, or null. */
	public static Element getElement(Element root, String name) {
		if (root == null)
			return null;
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(localName(n)))
				return (Element) n;
		}
		return null;
	}

	/** The direct child elements whose local name is name, in document order (never null). */
	public static NodeList getChildren(Element root, String name) {
		final List<Element> list = new ArrayList<Element>();
		if (root != null) {
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && name.equals(localName(n)))
					list.add((Element) n);
			}
		}
		return new NodeList() {
			public Node item(int index) {
				return index >= 0 && index < list.size() ? list.get(index) : null;
			}

			public int getLength() {
				return list.size();
			}
		};
	}

	private static String localName(Node n) {
		String s = n.getLocalName();
		if (s == null) {
			s = n.getNodeName();
			s = s.substring(s.indexOf(':') + 1);
		}
		return s;
	}

	/**
	 * The attribute name when isAttribute, else the text of the child element name, or of root
	 * itself when name is null. Null when absent.
	 */
	public static String getString(Element root, String name, boolean isAttribute) {
		if (root == null)
			return null;
		if (isAttribute)
			return root.hasAttribute(name) ? root.getAttribute(name) : null;
		Element e = name == null ? root : getElement(root, name);
		if (e == null)
			return null;
		return e.getTextContent();
	}

	/** Like getString, trimmed; null when absent or blank. */
	private static String getValue(Element root, String name, boolean isAttribute) {
		String s = getString(root, name, isAttribute);
		if (s == null)
			return null;
		s = s.trim();
		return s.length() == 0 ? null : s;
	}

	public static Integer getInteger(Element root, String name, boolean isAttribute) {
		String s = getValue(root, name, isAttribute);
		return s == null ? null : Integer.valueOf(s);
	}

	public static Long getLong(Element root, String name, boolean isAttribute) {
		String s = getValue(root, name, isAttribute);
		return s == null ? null : Long.valueOf(s);
	}

	public static Float getFloat(Element root, String name, boolean isAttribute) {
		String s = getValue(root, name, isAttribute);
		return s == null ? null : Float.valueOf(s);
	}

	/** xsd:boolean: "true" or "1" is true, anything else false. */
	public static Boolean getBoolean(Element root, String name, boolean isAttribute) {
		String s = getValue(root, name, isAttribute);
		return s == null ? null : Boolean.valueOf("true".equals(s) || "1".equals(s));
	}

	/** Parses xsd:dateTime (or xsd:date / xsd:time) text; no zone means the default time zone. */
	public static Date getDate(Element root, String name, boolean isAttribute) {
		String s = getValue(root, name, isAttribute);
		return s == null ? null : datatypeFactory().newXMLGregorianCalendar(s).toGregorianCalendar().getTime();
	}

	/** xsd:dateTime text in UTC, e.g. 2011-07-25T10:00:00.000Z; null for null. */
	public static String stringValueOf(Date value) {
		if (value == null)
			return null;
		GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		c.setTime(value);
		return datatypeFactory().newXMLGregorianCalendar(c).toXMLFormat();
	}

	private static DatatypeFactory datatypeFactory() {
		try {
			return DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
