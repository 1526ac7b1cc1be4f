// Stand-in: a small replacement for the com.neurospeech.wsclient SOAP client library (not served
// by any registry), written from this app's callers.
package com.neurospeech.wsclient;

import android.os.Handler;
import android.os.Looper;

/** One asynchronous call: executeRequest runs on a background thread, the handler on the main thread. */
public abstract class ServiceRequest {
	private final ResultHandler handler;
	/** Set by executeRequest; handed to the handler. */
	protected Object __result;

	public ServiceRequest(ResultHandler handler) {
		this.handler = handler;
	}

	protected abstract void executeRequest() throws Exception;

	/** Returns at once; the handler gets onServiceResult or onError later on the main thread. */
	public void executeAsync() {
		new Thread(new Runnable() {
			public void run() {
				Exception error = null;
				try {
					executeRequest();
				} catch (Exception ex) {
					error = ex;
				}
				final Exception err = error;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (err != null) {
							handler.onError(err);
						} else {
							handler.__result = __result;
							handler.onServiceResult();
						}
					}
				});
			}
		}, "ServiceRequest").start();
	}
}
