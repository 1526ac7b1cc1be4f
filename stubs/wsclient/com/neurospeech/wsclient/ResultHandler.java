// Stand-in: a small replacement for the com.neurospeech.wsclient SOAP client library (not served
// by any registry), written from this app's callers.
package com.neurospeech.wsclient;

import android.util.Log;

/** Receives the outcome of ServiceRequest.executeAsync on the Android main thread. */
public abstract class ResultHandler {
	/** The request's result, set just before onServiceResult is called. */
	protected Object __result;

	protected abstract void onServiceResult();

	/** Called instead of onServiceResult when the request threw. Logs by default. */
	protected void onError(Exception ex) {
		Log.e("wsclient", "SOAP request failed: " + ex, ex);
	}
}
