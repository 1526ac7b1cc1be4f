/*
 * Broadcast receiver that, on each connectivity broadcast, asks the system connectivity service
 * for the active network and for the mobile network.
 */
package com.lanvirel.acs.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class ConnectionChangeReceiver extends BroadcastReceiver
{
	/**
	 * Receives status updates on network connectivity
	 */
	@Override
	public void onReceive(Context context, Intent intent) 
	{	
		// The service is looked up again on every broadcast from the context passed in, so nothing
		// is cached between calls.
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);		
		connectivityManager.getActiveNetworkInfo();
		connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	}
}
