package com.lanvirel.acs.utilities;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;

/**
 * Has the media scanner scan one file, so it shows when the storage is browsed: connects on
 * creation, scans once connected and disconnects when the scan is done.
 */
public class MediaScannerNotifier implements MediaScannerConnectionClient
{
	private MediaScannerConnection connection;
	private String path;
	private String mimeType;

	public MediaScannerNotifier(Context context, String path, String mimeType)
	{
		this.path = path;
		this.mimeType = mimeType;
		connection = new MediaScannerConnection(context, this);
		connection.connect();
	}

	@Override
	public void onMediaScannerConnected()
	{
		connection.scanFile(path, mimeType);
	}

	@Override
	public void onScanCompleted(String path, Uri uri)
	{
		connection.disconnect();
	}
}
