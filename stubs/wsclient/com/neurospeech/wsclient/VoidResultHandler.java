// Stand-in: a small replacement for the com.neurospeech.wsclient SOAP client library (not served
// by any registry), written from this app's callers.
package com.neurospeech.wsclient;

/** Handler for operations without a result; override onServiceResult to learn of success. */
public class VoidResultHandler extends ResultHandler {
	@Override
	protected void onServiceResult() {
	}
}
