// Stand-in: a small replacement for the com.neurospeech.wsclient SOAP client library (not served
// by any registry), written from this app's callers.
package com.neurospeech.wsclient;

import org.w3c.dom.Element;

/** A parsed SOAP reply. */
public class SoapResponse {
	/** The SOAP Body element; its first child is the operation's response element. */
	public Element body;
}
