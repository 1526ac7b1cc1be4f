/*
 * Fetches one frame from an MJPEG HTTP stream and returns it as a Bitmap. call() opens the
 * connection and takes the part boundary from the Content-Type header. It then reads the body in
 * 1024-byte chunks into one 512 KiB buffer, scanning first for the JPEG start bytes and then for
 * the boundary after them. The bytes in between are decoded at half size, and the loop ends after
 * that first frame. The stream and connection are closed in the finally block whichever way the
 * call ends.
 */
package com.lanvirel.acs.mjpeg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvirel.acs.utilities.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

public class MjpegTask implements Callable<Bitmap>
{
	private String TAG = "MjpegTask";
	private String mjpegUrl;
	private String username;
	private String password;
	private String contentType;
	private String boundary;
	private InputStream inputStream;
	private HttpURLConnection httpConnection;

	private boolean isRunning;
	private int bytesReceived;
	private int framesReceived;
	private Bitmap cameraImage;
	private final int bufSize = 524288;
	private final int readSize = 1024;
	int boundaryLength = -1;
	int read = 0;
	int todo = 0;
	int total = 0;
	int pos = 0;
	int align = 1;
	int start = 0;
	int stop = 0;
	byte buffer[] = new byte[bufSize];
	byte[] jpegMagic = new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF };
	int jpegMagicLength = jpegMagic.length;
	byte boundaryBytes[] = null;

	public MjpegTask(String url)
	{	
		mjpegUrl = url;
	}

	@Override
	public Bitmap call() throws Exception 
	{
		try
		{
			BitmapFactory.Options imageOptions = new BitmapFactory.Options();
			// A sample size of 2 gives half the width and half the height, a quarter of the
			// pixels.
			imageOptions.inSampleSize = 2;
			System.gc();
			// Open a connection for the URL
			URL url = new URL(mjpegUrl);
			httpConnection = (HttpURLConnection)url.openConnection();
			isRunning = true;
			
			contentType = httpConnection.getContentType();

			if (contentType == null)
			{
				//Now let's ask the question again and see if it returned the content type
				contentType = httpConnection.getHeaderField("Content-Type");
			}

			Utils.LOG_DEBUG(TAG, "Content type = " + contentType);

			if (contentType != null && contentType.startsWith("multipart/x-mixed-replace"))
			{ 
				//Figure out what the boundary is
				int bidx = contentType.indexOf("boundary=");

				if (bidx != -1)
				{
					// Skips the 9 characters of boundary= and keeps the rest of the header; for
					// boundary=frame the searched bytes are --frame, 7 long.
					boundary = contentType.substring(bidx + 9);
					boundary = "--" + boundary;
					boundaryBytes = boundary.getBytes();
					boundaryLength = boundaryBytes.length;
					
					Utils.LOG_DEBUG(TAG, "Boundary length = " + boundaryLength);
				}

				inputStream = httpConnection.getInputStream();

				while(isRunning)
				{
					// Rewinds the buffer once fewer than readSize bytes remain, so the next read of
					// readSize always fits. With these sizes that happens after 523264 bytes.
					if(total > (bufSize - readSize))
					{
						todo = 0;
						pos = 0;
						total = 0;
						align = 1;
					}

					// Stop at the end of the stream
					if((read = inputStream.read(buffer, total, readSize)) <= 0)
					{
						break;
					}
					else
					{
						total += read;
						todo += read;
						bytesReceived += read;
					}

					if(align == 1)
					{
						start = Utils.Find(buffer, jpegMagic,  pos, todo);

						if(start != -1)
						{
							pos = start;
							todo = total - pos;
							align = 2;
						}
						else
						{
							// Keeps the last two bytes for the next scan, so a start sequence
							// split across two reads is still found; with total 1024 the next
							// search starts at 1022.
							todo = jpegMagicLength - 1;
							pos = total - todo;
						}
					}

					while(align == 2 && todo >= boundaryLength)                                                   
					{
						stop = Utils.Find(buffer, boundaryBytes, pos, todo);

						if(stop != -1)
						{
							pos = stop;
							todo = total - pos;
							framesReceived++;

							// The frame runs from the JPEG start up to, but not including, the
							// boundary; start 10 and stop 5010 give 5000 bytes.
							byte[] imageData = new byte[stop - start];
							System.arraycopy(buffer, start, imageData, 0, stop - start);

							System.gc();
							cameraImage = null;
							cameraImage = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, imageOptions);
							System.gc();
							isRunning = false;
							break;
						}
						else
						{
							// As with the start bytes, boundaryLength minus one bytes are kept so
							// a boundary split across reads is still matched.
							todo = boundaryLength - 1;
							pos = total - todo;
						}
					}
				}
			}
		} 
		catch (MalformedURLException e) 
		{
			Utils.LOG_ERROR(TAG, e.getMessage());
		} 
		catch (IOException e) 
		{
			Utils.LOG_ERROR(TAG, e.getMessage());
		}
		finally
		{
			try
			{
				if(inputStream != null)
				{
					inputStream.close();
					inputStream = null;
				}

				if(httpConnection != null)
				{
					httpConnection.disconnect();
					httpConnection = null;
				}
			}
			catch(Exception ce)
			{
				Utils.LOG_ERROR(TAG, ce.getMessage());
			}
		}
		
		Utils.LOG_DEBUG(TAG, "Camera image returned");
		return cameraImage;
	}
}
