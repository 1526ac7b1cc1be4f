// Stand-in: a small replacement for the com.neurospeech.wsclient SOAP client library (not served
// by any registry), written from this app's callers.
package com.neurospeech.wsclient;

/** Thrown by SoapWebService.getSoapResponse when the reply body holds a SOAP Fault. */
public class SoapFaultException extends Exception {
	private static final long serialVersionUID = 1L;
	private final String faultString;

	public SoapFaultException(String faultString) {
		super("SOAP Fault: " + faultString);
		this.faultString = faultString;
	}

	public String getFaultString() {
		return faultString;
	}
}
