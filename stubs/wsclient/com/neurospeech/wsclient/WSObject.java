// Stand-in: a small replacement for the com.neurospeech.wsclient SOAP client library (not served
// by any registry), written from this app's callers.
package com.neurospeech.wsclient;

import org.w3c.dom.Element;

/** Base of the model classes that write themselves into a SOAP request. */
public abstract class WSObject {
	/** Creates this object's own element in root's document, filled by fillXML. */
	public abstract Element toXMLElement(Element root);

	/** Adds this object's fields to e as attributes and child elements. */
	public abstract void fillXML(Element e);
}
