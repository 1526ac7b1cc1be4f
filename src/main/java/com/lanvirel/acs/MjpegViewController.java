package com.lanvirel.acs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirel.acs.mjpeg.MjpegInputStream;
import com.lanvirel.acs.model.MediaUri;
import com.lanvirel.acs.model.Transport;
import com.lanvirel.acs.utilities.Constants;
import com.lanvirel.acs.utilities.LogToSD;
import com.lanvirel.acs.utilities.OnFlingGestureListener;
import com.lanvirel.acs.utilities.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Views an MJPEG stream
 * 
 * Zoom in/out supported if the Axis PTZ camera supports it.
 * 
 */

public class MjpegViewController extends Activity
{

	// Variables
	private static final int ERROR_DIALOG = 0;
	private AlertDialog.Builder alertDialog;
	private int height;
	private int width;
	private Display display;
	private String contentType;
	private String mjpegUrl, sourceToken, username, password, recordingToken, cameraName, listIndexOfImage;
	private boolean error, running, closing;
	private int bytesReceived, framesReceived;
	private InputStream inputStream;
	private HttpURLConnection urlConnection;
	private RelativeLayout relativeLayout;
	private ImageView imageViewZoomOut, imageViewZoomIn,  imageViewCameraView;
	private TableLayout tableLayout;
	private TableRow tableRowZoomControls, tableRowCameraName;
	private TextView tvTitle, tvCameraName, tvRecordingStatus;
	private Button btnCameras, btnStartRecording, btnStopRecording;
	private ProgressDialog progressDialog;
	private AxisCameraStationApplication appState;
	private int dropFrameIndex = 3;

	// Variables for reading stream
	private MjpegInputStream mjpegInputStream;
	private final int bufSize = 524288;
	private final int readSize = 1024;
	/**
	 * Stays -1 until a boundary is read from the Content-Type header.
	 */
	int boundaryLength = -1;
	int read = 0;
	int todo = 0;
	int total = 0;
	int pos = 0;
	/**
	 * Parser state. 1 means searching for the JPEG start marker, 2 means searching for the
	 * boundary that ends the frame.
	 */
	int align = 1;
	int start = 0;
	int stop = 0;
	byte[] buffer = new byte[bufSize];
	byte[] jpegMagic = new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF };
	int jpegMagicLength = 3;
	byte[] boundaryBytes = null;
	private String boundary;
	private Bitmap downloadedBitmap;
	private Bitmap currentImage;
	final Handler mHandler = new Handler();
	
	// Create runnable for posting back to main thread
	final Runnable mUpdateResults = new Runnable()
	{
		public void run()
		{
			new GetCameraStreamUri().execute();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set the layout to be used
		setContentView(R.layout.camera_live_view);

		Utils.LOG(getLocalClassName(), "Starting CameraLiveViewController");

		// Get app state object
		appState = ((AxisCameraStationApplication) getApplication());

		// Get data passed in
		Bundle extras = getIntent().getExtras();
		mjpegUrl = extras.getString("MjpegUrl"); // Get URL
		sourceToken = extras.getString("SourceToken"); // Get source token
		cameraName = extras.getString("CameraName"); // Get camera name
		listIndexOfImage = extras.getString("Index"); // Get index within list
													
		// Init. against layout items
		tvTitle = (TextView) findViewById(R.id.textViewTitle);
		tableLayout = (TableLayout) findViewById(R.id.tableLayout);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		tableRowCameraName = (TableRow) findViewById(R.id.tableRowCameraName);
		imageViewCameraView = (ImageView) findViewById(R.id.cameraView);
		tvCameraName = (TextView) findViewById(R.id.textViewCameraName);
		tvCameraName.setText(cameraName);
		
		

		// Return to camera list view if button is pressed
		btnCameras = (Button) findViewById(R.id.buttonCameras);
		btnCameras.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		// Set up PTZ controls if supported by device
		if (appState.isPtz())
		{
			// Set touch listener for camera direction
			imageViewCameraView.setOnTouchListener(new OnFlingGestureListener()
			{
				public void onRightToLeft()
				{
					
					// The swipe direction maps straight to the camera movement, so a right-to-left
					// swipe pans left.
					doPanTiltZoomCommand(Constants.PAN_LEFT);
					Utils.LOG(getLocalClassName(),"Pan left");
				}

				public void onLeftToRight()
				{
					doPanTiltZoomCommand(Constants.PAN_RIGHT);
					Utils.LOG(getLocalClassName(),"Pan right");
				}

				public void onTopToBottom()
				{
					doPanTiltZoomCommand(Constants.TILT_DOWN);
					Utils.LOG(getLocalClassName(),"Tilt down");
				}

				public void onBottomToTop()
				{
					doPanTiltZoomCommand(Constants.TILT_UP);
					Utils.LOG(getLocalClassName(),"Tilt Up");
				}
			});

			// Show zoom controls
			tableRowZoomControls = (TableRow) findViewById(R.id.tableRowZoomControls);
			tableRowZoomControls.setVisibility(View.VISIBLE);

			// Zoom in
			imageViewZoomIn = (ImageView) findViewById(R.id.imageViewZoomIn);
			imageViewZoomIn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					doPanTiltZoomCommand(Constants.ZOOM_IN);
				}
			});

			// Zoom out
			imageViewZoomOut = (ImageView) findViewById(R.id.imageViewZoomOut);
			imageViewZoomOut.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					doPanTiltZoomCommand(Constants.ZOOM_OUT);
				}
			});
		}

		// Create progress dialog
		progressDialog = new ProgressDialog(this);

		// Set running flag to true
		running = true;

		// Get display of device
		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		// Default portrait mode
		setCameraViewParamsPortrait();
		
		//Set drop frame based on connection type
		if (appState.isNetworkConnectedMobile())
		{
			//Drop every second frame on mobile networks
			Utils.LOG(getLocalClassName(),"Using mobile connection");
			// Dropping every second frame rather than every third halves the number of decodes.
			dropFrameIndex = 2;
		}
		else 
		{
			//Drop every third frame on Wi-Fi
			Utils.LOG(getLocalClassName(),"Using Wifi connection");
		}
		
		setLayoutForOrientation();

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Utils.LOG(getLocalClassName(), "onPause()");
		// Clearing running makes the streaming loop stop at its next check. onResume then sees
		// false and requests a fresh stream URI instead of reusing mjpegUrl.
		running = false;
		System.gc();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Utils.LOG(getLocalClassName(), "onResume()");
		// running is true here only when onCreate has just set it, with mjpegUrl taken from the
		// intent extras.
		if (running)
		{
			new StartStreamingTask().execute();
		}
		else
		{
			new GetCameraStreamUri().execute();
			
		}
		
		System.gc();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Utils.LOG(getLocalClassName(), "onDestroy()");
		running = false;
		cleanUpResources();
		System.gc();
	}

	/**
	 * Can be called repeatedly, because each resource is nulled once closed. Errors are logged,
	 * not rethrown.
	 */
	private void cleanUpResources()
	{
		// Disconnect and free up resources
		try
		{
			if (inputStream != null)
			{
				inputStream.close();
				inputStream = null;
				Utils.LOG(getLocalClassName(), "Stream closed");
			}

			if (urlConnection != null)
			{
				urlConnection.disconnect();
				urlConnection = null;
				Utils.LOG(getLocalClassName(), "Connection closed");
			}
			if (progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}			

		}
		catch (Exception ex)
		{
			Utils.LOG_ERROR(getLocalClassName(), ex.getMessage());
		}

	}

	private void reconnect()
	{
		// Setting error before reconnecting means the next StartStreamingTask skips the progress
		// dialog. The handler runs GetCameraStreamUri on the thread that owns mHandler.
		error = true;
		mHandler.post(mUpdateResults);
	}

	private void startProgressDialog(String message)
	{
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	private void stopProgressDialog()
	{
		progressDialog.dismiss();
	}

	private void setImageForListView()
	{
		if (downloadedBitmap != null)
		{
			// Resize bitmap
			int nWidth = downloadedBitmap.getWidth();
			int nHeight = downloadedBitmap.getHeight();

			int newWidth = 63;
			int newHeight = 47;

			// calculate the scale
			float scaleWidth = ((float) newWidth) / nWidth;
			float scaleHeight = ((float) newHeight) / nHeight;

			// createa matrix for the manipulation
			Matrix matrix = new Matrix();

			// resize the Bitmap
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap resizedBitmap = Bitmap.createBitmap(downloadedBitmap, 0, 0,
					nWidth, nHeight, matrix, true);

			// Set bitmap for list index
			Utils.LOG(getLocalClassName(), "List index: " + listIndexOfImage);

			// The "Index" extra must hold decimal text, or parseInt throws.
			appState.setListViewImageAtIndex(Integer.parseInt(listIndexOfImage),
					resizedBitmap);
		}
		else
		{
			Utils.LOG(getLocalClassName(),"No image returned");
		}
	}

	private void scaleImage(Bitmap bitmap)
	{
		width = bitmap.getWidth();
		Utils.LOG_DEBUG(getLocalClassName(), "Image Width: " + width);
		height = bitmap.getHeight();
		Utils.LOG_DEBUG(getLocalClassName(), "Image Height: " + height);
		setAspectRatio(getResources().getConfiguration().orientation, width,
				height);
	}

	private void setAspectRatio(int orientation, int w, int h)
	{
		/*
		 * Calculate scale factor and set image to full screen
		 */
		double ratio, newWidth, newHeight;
		// Fits the image to the display width while keeping its aspect ratio. For example, a
		// 640x480 frame gives a ratio of 1.333, so a display 720 wide gets a view height of 540.
		ratio = (double) w / h;
		Utils.LOG_DEBUG(getLocalClassName(), "Ratio: " + ratio);

		newWidth = display.getWidth();
		newHeight = newWidth / ratio;
		
		final int newHeightFinal = (int)newHeight;
		final int newWidthFinal = (int)newWidth;
		
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Set new image height and width
				Utils.LOG_DEBUG(getLocalClassName(), "New height: " + newHeightFinal);
				Utils.LOG_DEBUG(getLocalClassName(), "New width: " + newWidthFinal);
				imageViewCameraView.getLayoutParams().height = newHeightFinal;
				imageViewCameraView.getLayoutParams().width = newWidthFinal;
			}
		});
	}

	private void doPanTiltZoomCommand(final String action)
	{
		// Set new thread
		Thread control = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// The PTZ request is a network call, so it runs on its own thread rather than
					// the main thread. Failures are only logged.
					appState.getNewCameraStationService(
							Constants.MEDIA_CONFIGURATION)
							.SetPtzControlOperation(sourceToken, action);
				}
				catch (Exception ex)
				{
					Utils.LOG_WARNING(getLocalClassName(), "PTZ command error");
				}
			}
		};
		control.start();
	}

	private void createDialog(int dialogType, String title, String msg)
	{
		
		//Dismiss any progress dialogs
		progressDialog.dismiss();

		// Create the dialog
		alertDialog = new AlertDialog.Builder(this);

		// Set dialog icon
		alertDialog.setIcon(R.drawable.warning_icon);

		// Set dialog title
		alertDialog.setTitle(title);

		// Set dialog message
		alertDialog.setMessage(msg);

		switch (dialogType)
		{
			// Only the error dialog gets a button, which just dismisses it.
			case ERROR_DIALOG:

				// Set button (Ok)
				alertDialog.setNeutralButton("Ok",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
									int which)
							{
								dialog.dismiss();
							}
						});
				break;

		}
		alertDialog.show();
	}
	
	@SuppressWarnings("deprecation")
	private void setCameraViewParamsPortrait()
	{
		relativeLayout.setPadding(0, 100, 0, 0); 
		// In portrait the view is half the display height less 50. For example, a 1280 display
		// gives 590.
		imageViewCameraView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                display.getHeight()/2 - 50));
		imageViewCameraView.setScaleType(ImageView.ScaleType.FIT_XY);
		tableRowCameraName.setVisibility(View.VISIBLE);
		tvTitle.setText("Live stream");
		relativeLayout.invalidate();
	}
	
	@SuppressWarnings("deprecation")
	private void setCameraViewParamsLandscape()
	{
		relativeLayout.setPadding(80, 0, 80, 0); 
		// In landscape the view fills the parent, and the camera name moves into the title.
		imageViewCameraView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
		imageViewCameraView.setScaleType(ImageView.ScaleType.FIT_XY);
		tableRowCameraName.setVisibility(View.GONE);
		tvTitle.setText(cameraName);
		relativeLayout.invalidate();
	}
	
	private void setLayoutForOrientation()
	{
		// Orientations other than landscape and portrait leave the current layout as it is.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			setCameraViewParamsLandscape();
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
			setCameraViewParamsPortrait();
        }
		
	}


	@Override
	public void onBackPressed()
	{
		// Raise closing flag
		closing = true;
		cleanUpResources();
		// Runs after the stream is closed and stores the last decoded frame as the thumbnail for
		// this camera in the list.
		setImageForListView();
		startActivity(new Intent(getApplicationContext(), ListViewController.class));
		finish();
	}

	private class GetCameraStreamUri extends AsyncTask<String, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			Utils.LOG_DEBUG(getLocalClassName(), "Attempting connection to camera");
		}
		
		@Override
		protected Void doInBackground(String... p)
		{
			//RTSP stream uri container
			MediaUri mediaUri;
			
			// Create transport layer settings
			Transport tcp = new Transport();
			tcp.setProtocol(Constants.TransportProtocol.TCP.getProtocol());
			
			Transport http = new Transport();
			http.setProtocol(Constants.TransportProtocol.HTTP.getProtocol());
			// The HTTP transport is tunnelled over TCP. This is the transport passed to
			// GetStreamUri below.
			http.setTunnel(tcp);
			
			Transport rtsp = new Transport();
			rtsp.setProtocol(Constants.TransportProtocol.RTSP.getProtocol());
			rtsp.setTunnel(http);
						
			try
			{
				//Attempt to get media uri
				mediaUri = appState.getNewCameraStationService(
							Constants.MEDIA_CONFIGURATION)
							.GetStreamUri(sourceToken, http);
		
				// Set URL for stream as the URI data returned from service
				mjpegUrl = appState.getLocalContext()
						.getClientInfo().getBaseStreamUri()
						+ mediaUri.getUri();
				
				// Must be set before the new streaming task starts, otherwise its loop exits at
				// once.
				running = true;
				
				// AsyncTask has to be started from the main thread, so the streaming task is
				// launched through runOnUiThread.
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						new StartStreamingTask().execute();
					}
				});
				
			}
			catch (final Exception ex)
			{
				Utils.LOG_WARNING(getLocalClassName(), "Get Media Uri error");
				Utils.LOG_ERROR(getLocalClassName(), ex.getMessage());
				
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						createDialog(ERROR_DIALOG, "Get Media Uri", ex.getMessage());
					}
				});
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void v)
		{
			System.gc();
		}
	}

	private class StartRecordingTask extends AsyncTask<String, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			Utils.LOG_DEBUG(getLocalClassName(), "StartRecordingTask started");
		}

		@Override
		protected Void doInBackground(String... input)
		{
			try
			{
				recordingToken = appState
						.getNewStorageService(
								Constants.STORAGE_SCHEDULER)
						.StartRecording(null, input[0].toString(), "00:00:00");

				// Update recording status
				tvRecordingStatus.setText("Recording started, id: "
						+ recordingToken);
			}
			catch (final Exception ex)
			{
				Utils.LOG_WARNING(getLocalClassName(), "StartRecordingTask error");
				Utils.LOG_ERROR(getLocalClassName(), ex.getMessage());
				
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						createDialog(ERROR_DIALOG, "Start Recordings",
								ex.getLocalizedMessage());
					}
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v)
		{

		}
	}
	
	/*
	 *  By default, this async task will run in a loop until it is halted.
	 */
	private class StartStreamingTask extends AsyncTask<String, Void, Void>
	{
		private BitmapFactory.Options options = new BitmapFactory.Options();
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			Utils.LOG_DEBUG(getLocalClassName(), "Attempting connection to URL: " + mjpegUrl);

			//Only show progress dialog on first connect
			if (!error)
			{
				startProgressDialog("Loading. Please wait..");
			}
			
			//Init. options
			options.inSampleSize = 1;
		}

		@Override
		protected Void doInBackground(String... params)
		{
			//Call garbage collector
			System.gc();
			
			try
			{
				URL url = new URL(mjpegUrl);
				urlConnection = (HttpURLConnection) url.openConnection();

				contentType = urlConnection.getContentType();

				// Some fail to report content type - need to examine headers
				// for Content-Type
				if (contentType == null)
				{
					// Falls back to reading the header directly when getContentType returns null.
					contentType = urlConnection.getHeaderField("Content-Type");
				}
				
				LogToSD.writeToFile("Url = " + url.toString() + " | Content type = "+ contentType);
				
				Utils.LOG_DEBUG(getLocalClassName(), "Content type = "
						+ contentType);

				if (contentType != null)
				{
					// Set boundary string
					if (contentType.startsWith("multipart/x-mixed-replace"))
					{
						int index = contentType.indexOf("boundary=");
						if (index != -1)
						{
							// Takes everything after "boundary=" (9 characters) to the end of the
							// header and prefixes "--", the form in which the delimiter appears in
							// the body. For example, "boundary=myboundary" gives "--myboundary",
							// length 12.
							boundary = contentType.substring(index + 9);
							boundary = "--" + boundary;
							boundaryBytes = boundary.getBytes();
							boundaryLength = boundaryBytes.length;
							Utils.LOG_DEBUG(getLocalClassName(),
									"Boundary length = " + boundaryLength);
						}

						// Set up input stream to be used
						inputStream = urlConnection.getInputStream();
						// A new stream starts with an empty buffer and a fresh search for the JPEG start marker.
						total = todo = pos = 0;
						align = 1;
						
						//Log start of stream
						LogToSD.writeToFile("Streaming MJPEG");
						

						/*
						 * Find JPEG header by looking for 0xFF 0xD8 0xFF for the
						 * first three bytes.
						 */

						while (running)
						{
							//Check buffer is not over the size of the buffer
							if (total > (bufSize - readSize))
							{
								// Restarts the buffer when one more read of readSize might not
								// fit. With 524288 and 1024 this happens once total passes 523264.
								// Any partial frame already held is discarded and the search for
								// the next JPEG start marker begins again from offset 0.
								total = todo = pos = 0;
								align = 1;
							}

							// Fill buffer at appropriate offset and return the actual bytes read
							read = inputStream.read(buffer, total, readSize);
							
							//Check to see if we have any bytes to continue reading from.
							if (read <= 0)
							{
								// The read loop ends early when the stream has ended. Otherwise
								// it runs until running is cleared.
								break;
							}

							// Keep track of total bytes allocated to the buffer
							total += read;

							// Keep track of bytes left to do
							todo += read;

							// Keep track of bytes received
							bytesReceived += read;

							// Search for the first set of header bytes
							if (align == 1)
							{
								start = Utils.Find(buffer, jpegMagic,
										pos, todo);
								if (start != -1)
								{
									// Header bytes found
									pos = start;
									todo = total - pos;
									align = 2;
								}
								else
								{
									// Header bytes not found, go again
									//Move back by JPEG magic length -1 as this handles the case
									//where magic is split between separate buffer allocation
									todo = jpegMagicLength - 1;	
									pos = total - todo;
									
								}
							}
							
							//Clear error flag
							error = false;
							
							// Search stream for frame boundary
							while ((align == 2) && (todo >= boundaryLength))
							{
								// Search buffer for given boundary
								stop = Utils.Find(buffer, boundaryBytes, pos,
										todo);
								if (stop != -1)
								{
									// Frame boundary found
									pos = stop;
									todo = total - pos;
									
									Utils.LOG_WARNING(getLocalClassName(), "New Frame");
									
									// Increment frames received
									framesReceived++;
									
									Utils.LOG_WARNING(getLocalClassName(), "Frames received :" + framesReceived);
									
									// Counts frames up to dropFrameIndex and skips decoding the
									// frame that reaches it, then restarts the count. With 3,
									// frames 1 and 2 are shown and frame 3 is dropped. With 2,
									// every second frame is dropped.
									if (framesReceived == dropFrameIndex)
									{										
										framesReceived = 0;
									}
									else
									{
										// Build frame into usable byte array
										byte[] frame = new byte[stop - start];
										// The frame runs from the JPEG start marker found in state
										// 1 up to the first byte of the boundary. Any bytes
										// between the image data and the boundary are passed to
										// the decoder as part of the frame.
										System.arraycopy(buffer, start, frame,	0, (stop - start));
																														
										// Decode frame
										downloadedBitmap = BitmapFactory
												.decodeByteArray(frame, 0,
														frame.length,
														options);
										Utils.LOG_WARNING(getLocalClassName(), "Image Decoded");
										
										// Display image on UI thread if it has worked
										if(downloadedBitmap != null)
										{
											runOnUiThread(new Runnable()
											{
												public void run()
												{
													// Dismiss Dialog if showing
													progressDialog.dismiss();
													
													// Set new image
													imageViewCameraView
															.setImageBitmap(downloadedBitmap);
													imageViewCameraView.invalidate();
													
													Utils.LOG_WARNING("", "Image Set");
													System.gc();
												}
											});
										}
									}
									
									// Call Garbage Collector
									System.gc();

									// Now return to first state

									// Reset pos to end of previous frame + length of boundary
									pos = (stop + boundaryLength);

									// Move remaining bytes to the start of the buffer for next frame
									todo = total - pos;
									// Shifts the unread bytes after the boundary to the front of
									// the buffer, so total never grows past one frame plus one
									// read. For example, with total 9000, stop 8000 and
									// boundaryLength 20, pos becomes 8020 and 980 bytes move to
									// offset 0.
									System.arraycopy(buffer, pos, buffer, 0, todo);

									// Reset total bytes
									total = todo;

									// Reset pos index
									pos = 0;

									// Reset detection state to align
									align = 1;
									
									//Free up memory
									System.gc();
								}
								else
								{
									// Frame boundary not found
									
									//Set todo to length of boundary to minus 1
									todo = boundaryLength - 1;
									// As with the JPEG marker, keeps boundaryLength - 1 bytes so a
									// boundary split across two reads is still matched on the next
									// pass.
									pos = total - todo;
									System.gc();
								}
							}
						}
					}
				}
				else
				{
					// Without a content type there is nothing to parse, so the stream is torn down
					// and a new stream URI is requested.
					running = false;
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							Toast.makeText(
									getApplicationContext(),
									"No image returned: Re-establishing connection",
									Toast.LENGTH_SHORT).show();
							cleanUpResources();
							reconnect();
						}
					});
				}
			}
			catch (MalformedURLException e)
			{
				running = false;
			}
			catch (RuntimeException rex)
			{
				running = false;
				// Open in UI thread
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						// No dialogs, just close the stream
						Toast.makeText(getApplicationContext(),"Connection failed...",Toast.LENGTH_SHORT).show();
						cleanUpResources();
					}
				});

			}
			catch (IOException ex)
			{
				running = false;
				// Open in UI thread
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						// closing is raised by onBackPressed, so a failure caused by closing the
						// stream on purpose does not trigger a reconnect.
						if (!closing)
						{
							// No dialogs, just close the stream and reconnect
							Toast.makeText(getApplicationContext(),
									"Connection failed. Re-establishing connection",
									Toast.LENGTH_SHORT).show();
							cleanUpResources();
							reconnect();
						}
					}
				});
			}
			finally
			{
				// Runs on every exit, including a normal stop after running is cleared, so the
				// stream and connection are always released here.
				cleanUpResources();
				System.gc();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v)
		{
			System.gc();		
		}
	}
	
	private class StopRecordingTask extends AsyncTask<String, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			Utils.LOG_DEBUG(getLocalClassName(), "StopRecordingTask started");
			
		}

		@Override
		protected Void doInBackground(String... recordingToken)
		{

			try
			{
				appState.getNewStorageService(
						Constants.STORAGE_SCHEDULER).StopRecording(
						recordingToken[0].toString());
				
				//Update recording status
				tvRecordingStatus.setText("Recording stopped, id: " + recordingToken[0].toString());
			}
			catch (final Exception ex)
			{
				Utils.LOG_WARNING(getLocalClassName(), "StartRecordingTask error");
				Utils.LOG_ERROR(getLocalClassName(), ex.getMessage());
				
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						createDialog(ERROR_DIALOG, "Stop Recordings", ex.getMessage());
					}
				});		
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v)
		{
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	
		Utils.LOG_DEBUG(getLocalClassName(), "Orientation changed : " + getResources().getConfiguration().orientation);
		// Because this callback ran, the activity was not recreated, so only the layout is
		// adjusted and the stream keeps running.
		setLayoutForOrientation();
	}
}
