// Stand-in: a small replacement for the com.neurospeech.wsclient SOAP client library (not served
// by any registry), written from this app's callers.
package com.neurospeech.wsclient;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** A SOAP 1.1 envelope being built; callers add parameters under method. */
public class SoapRequest {
	/** The operation element inside Envelope/Body. */
	public Element method;
	Document document;
	String soapAction;
}
