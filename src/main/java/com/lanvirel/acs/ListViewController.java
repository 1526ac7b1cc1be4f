package com.lanvirel.acs;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirel.acs.model.Filter;
import com.lanvirel.acs.model.FilterFunction;
import com.lanvirel.acs.model.MediaUri;
import com.lanvirel.acs.model.RecordingSource;
import com.lanvirel.acs.model.RecordingSourceList;
import com.lanvirel.acs.model.SourceCapability;
import com.lanvirel.acs.model.StreamProfile;
import com.lanvirel.acs.model.Transport;
import com.lanvirel.acs.users.LocalContext;
import com.lanvirel.acs.utilities.Constants;
import com.lanvirel.acs.utilities.LogToSD;
import com.lanvirel.acs.utilities.Utils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The ListViewController class.  Presents the list of camera sources
 * and opens the selected camera's stream.
 */
public class ListViewController extends ListActivity {

	/**
	 * These are the dialog kinds handled by createDialog. Any other value shows a dialog with only
	 * a title.
	 */
	private static final int CLOSE_LOGOUT_DIALOG = 0;
	private static final int YES_NO_DIALOG = 1;
	private static final int ERROR_DIALOG = 2;

	private AxisCameraStationApplication appState;
	private LocalContext localContext;

	private Button btnClose;
	private Button btnLogout;

	private SourceAdapter sourceAdapter;
	private RecordingSourceList cameraList;
	private ArrayList<Bitmap> listViewImages;

	// Variables to create order
	/**
	 *  NOTE: The variables below are not used by this class
	 */
	private Filter filter;
	private Vector<FilterFunction> filterFunctionList;
	private FilterFunction startTimeFunction, stopTimeFunction, sourceTokenFunction;
	private StringBuilder urlBuilder;

	//	 Alert dialog objects
	private AlertDialog.Builder alertDialog;
	private ProgressDialog progressDialog;
	private Display display;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.list_view);

		// Id the appState variable to the custom AxisCameraStationApplication
		appState = ((AxisCameraStationApplication) getApplication());

		// Retrieve the list of camera sources
		cameraList = appState.getSourceList();

		// Assign the local context
		localContext = LocalContext.restoreContext(this);

		// Identify and assign the close button
		btnClose = (Button) findViewById(R.id.buttonClose);
		btnClose.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onClose(); // Method called when user clicks close button
			}
		});

		// Identify and assign the logout button
		btnLogout = (Button) findViewById(R.id.buttonLogout);
		btnLogout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onLogout(); // Method called when user clicks logout button
			}
		});

		// Identify this class
		Utils.LOG(this.getLocalClassName(), "Starting ListViewController");

		// Initialise the listViewImages
		listViewImages = appState.getListViewImages(); // Pull out the images stored in the global variable

		// Code to populate the listAdapter
		sourceAdapter = new SourceAdapter(this, R.layout.source_row, cameraList.getRecordingSources());
		getListView().setAdapter(sourceAdapter);
		// Restores the row last tapped, because onItemClick stores the position in the application
		// before leaving this screen.
		getListView().setSelection(appState.getListIndex());

		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				// The index is stored before the network check, so the row stays selected even
				// when the connection attempt fails.
				appState.setListIndex(position); // Store which camera has been selected

				if (appState.isNetworkConnected()) { // Check the network is connected

					// Pass the camera token, the camera name and the position
					// to the GetCameraStreamUri Async Task
					new GetCameraStreamUri().execute(cameraList.getRecordingSources().get(position).getToken(),
							cameraList.getRecordingSources().get(position).getName(),
							String.valueOf(position));
				} else {
					// Network error
					createDialog(ERROR_DIALOG, "Network error", "Please check network settings and try again.");
				}
			}
		});

		display = getWindowManager().getDefaultDisplay();
		progressDialog = new ProgressDialog(this);

		// Create the filterFunctionList
		filterFunctionList = new Vector<FilterFunction>();

	}

	/**
	 * Override from Activity parent
	 * Invoked when activity is paused
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Utils.LOG(this.getLocalClassName(), "onPause()");
		System.gc();
	}

	/**
	 * Override from Activity parent
	 * Invoked when activity is resumed
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Utils.LOG(this.getLocalClassName(), "onResume()");
		System.gc();
	}

	/**
	 * Override from Activity parent
	 * Invoked when activity is destroyed
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Utils.LOG(this.getLocalClassName(), "onDestroy()");

		// Ensure that dialog is destroyed when activity is destroyed
		if (progressDialog.isShowing()) {
			stopProgressDialog();
		}
		System.gc();
	}

	/**
	 * User method to start the progessDialog
	 * @param message - the message to display whilst waiting
	 */
	private void startProgressDialog(String message) {
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * User method to terminate the progressDialog when execution is complete
	 */
	private void stopProgressDialog() {
		progressDialog.dismiss();
	}

	/**
	 * The back button goes through here too. Leaving this way records that the user did not log
	 * out.
	 */
	private void onClose() {
		// Indicate the user has not logged out
		localContext.setLoggedOut(false);
		finish();
	}

	private void onLogout() {
		// Prompt user if they wish to logout
		createDialog(YES_NO_DIALOG, "Logout", "Are you sure you wish to logout?");
	}

	/**
	 * User method to create varies alertDialog to handle errors or prompt user
	 * @param dialog - the type of dialog to present (YES_NO_DIALOG, CLOSE_LOGOUT_DIALOG, ERROR_DIALOG)
	 * @param title - the title to be displayed in the alert dialog
	 * @param message - message to be displayed in the alert dialog
	 */
	private void createDialog(int dialog, String title, String message) {
		// Any running progress spinner is dismissed first, so an error dialog replaces it instead
		// of stacking over it.
		progressDialog.dismiss(); // Stop the progress dialog
		alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(title);

		switch (dialog) {
		case CLOSE_LOGOUT_DIALOG:
			alertDialog.setMessage(message);
			alertDialog.setIcon(R.drawable.warning_icon);
			alertDialog.setPositiveButton("Close", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					onClose(); // Close the application
					dialog.dismiss();
				}
			})
			.setNegativeButton("Logout", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					localContext.setLoggedOut(true); // Indicate the user logged out

					Intent processCredentialsActivity = new Intent(getApplicationContext(), ServerLoginViewController.class);
					startActivity(processCredentialsActivity);
					finish();
				}
			});
			break;
		case YES_NO_DIALOG:
			alertDialog.setMessage(message);
			alertDialog.setIcon(R.drawable.warning_icon);
			alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {		
					localContext.setLoggedOut(true); // Indicate the user logged out

					Intent processCredentialsActivity = new Intent(getApplicationContext(), ServerLoginViewController.class);
					startActivity(processCredentialsActivity);
					finish();
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss(); // User pressed no
				}
			});
			break;
		case ERROR_DIALOG: // Generic error dialog
			alertDialog.setMessage(message);
			alertDialog.setIcon(R.drawable.warning_icon);
			alertDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			break;

		}
		alertDialog.show();
	}

	/**
	 * AsyncTask to handle retrieving camera stream
	 */
	private class GetCameraStreamUri extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.LOG_DEBUG(getLocalClassName(), "Attempting connection to camera");

			startProgressDialog("Connecting to camera..");
		}

		/**
		 * A failure to set the stream profile is reported but does not stop the attempt. The
		 * stream URI is still requested, and the camera keeps whatever profile it already had.
		 */
		@Override
		protected Void doInBackground(String... cameraData) {

			// Retrieve the source capabilities
			SourceCapability sourceCapability = null;
			try {
				sourceCapability = appState.getNewCameraStationService(Constants.DEVICE_MANAGEMENT)
						.GetSourceCapability(cameraData[0].toString());
				
				setStreamingProfile(sourceCapability, cameraData[0].toString());
				
			} catch (Exception e) {
				Utils.LOG_ERROR(getLocalClassName(), "Set Stream Profile error");
				// Dialogs have to be created on the UI thread, so errors from this background
				// thread are posted through runOnUiThread.
				runOnUiThread(new Runnable() {

					public void run() {
						createDialog(ERROR_DIALOG, "Set Stream Profile", "Error setting stream profile");
					}
				});
			}

			// Create TCP transport
			Transport transportTCP = new Transport();
			transportTCP.setProtocol(Constants.TransportProtocol.TCP.getProtocol());
			
			// Create HTTP over TCP transport
			Transport transportHTTP = new Transport();
			transportHTTP.setProtocol(Constants.TransportProtocol.HTTP.getProtocol());
			transportHTTP.setTunnel(transportTCP);

			// Create RTSP transport tunnelled over the HTTP transport
			Transport transportRTSP = new Transport();
			transportRTSP.setProtocol(Constants.TransportProtocol.RTSP.getProtocol());
			transportRTSP.setTunnel(transportHTTP);

			// Retrieve the streaming URI and begin playing
			MediaUri mediaUri = null;
			// Only the HTTP-over-TCP transport is sent with the request.
			try { // Get the media uri to be used to stream the MJPEG
				mediaUri = appState.getNewCameraStationService(Constants.MEDIA_CONFIGURATION)
									.GetStreamUri(cameraData[0].toString(), transportHTTP);
				// Present the media uri's full address
				Utils.LOG_DEBUG(getLocalClassName(), 
						"URI: " + appState.getLocalContext()
						.getClientInfo().getBaseStreamUri() + mediaUri.getUri());
				Utils.LOG(getLocalClassName(), "MediaUri loaded");
				
				// Test for greater functionality
				// Trying ptz
				try {
					// Assume not present
					appState.setPtz(false);
					
					appState.getNewCameraStationService(Constants.MEDIA_CONFIGURATION)
					.SetPtzControlOperation(cameraData[0].toString(), "move=stop");
					
					// if works, ptz is present
					Utils.LOG(getLocalClassName(), "PTZ supported");	
					appState.setPtz(true);
				} catch (Exception e) {
					//not supported
					Utils.LOG_WARNING(getLocalClassName(), "Set PTZ Control Operation");
					Utils.LOG(getLocalClassName(), "PTZ not supported");
					appState.setPtz(false);
				}

				// Start the MjpegViewController to start playing
				Intent processMjpegViewActivity = new Intent(
						getApplicationContext(), MjpegViewController.class);
				// Add parameters to pass to next activity
				processMjpegViewActivity.putExtra("MjpegUrl", appState.getLocalContext()
						.getClientInfo().getBaseStreamUri()+mediaUri.getUri());
				processMjpegViewActivity.putExtra("SourceToken", cameraData[0].toString());
				processMjpegViewActivity.putExtra("CameraName", cameraData[1].toString());
				// The position is passed as a String, so the receiving activity has to read it as
				// a string extra.
				processMjpegViewActivity.putExtra("Index", cameraData[2].toString());

				startActivity(processMjpegViewActivity);
				// Finishing removes the list from the back stack. onDestroy then dismisses the
				// progress dialog.
				finish();

			} catch (Exception e) {
				Utils.LOG_ERROR(getLocalClassName(), "Get Media Uri error");
				runOnUiThread(new Runnable() {

					public void run() {
						createDialog(ERROR_DIALOG, "Get Media Uri", "Error retrieving media uri, please retry.");
					}
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// Nothing is dismissed here. The spinner is closed either by createDialog on failure
			// or by onDestroy after finish() on success.
			System.gc();
		}

	}

	private class SourceAdapter extends ArrayAdapter<RecordingSource> {
		private Vector<RecordingSource> items;
		public SourceAdapter (Context context, int textViewResourceId, Vector<RecordingSource> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		public View getView(int position, View v, ViewGroup parent) {
			View vi = v;
			// Recycled rows are reused as they are, so every field shown must be set for each
			// position to avoid stale data from an earlier row.
			if (vi == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi = inflater.inflate(R.layout.source_row, null);
			}

			Utils.LOG_DEBUG(getLocalClassName(), "Number of source items : " + items.size());

			RecordingSource source = items.get(position);
			if (source != null) {
				ImageView splash = (ImageView) vi.findViewById(R.id.cameraListSplash);
				TextView top = (TextView) vi.findViewById(R.id.toptext);
				TextView middle = (TextView) vi.findViewById(R.id.middletext);

				if (splash != null && listViewImages != null) {
					// This relies on the position being below the 100 preloaded thumbnail slots.
					splash.setImageBitmap(listViewImages.get(position));
				}

				if (top != null) {
					top.setText(source.getName());
				}
				if (middle != null) {
					middle.setText(source.getSourceAddress());
				}
			}

			return vi;
		}
		
	}
	
	private void setStreamingProfile(SourceCapability sourceCapability, String sourceToken) {
		
		// Display width is read but currently unused
		display.getWidth();
		
		// Detect resolution to use
		String chosenResolution = null;
		// The first entry in the camera's own list that matches any of the six supported
		// resolutions wins. The camera's ordering decides, not the order of the checks below.
		for (String str : sourceCapability.getVideoResolutions()) {
			Utils.LOG(this.getLocalClassName(), str);
			if (str.equals(Constants.Resolutions.THREE_TWENTY_TWO_FORTY.getResolution())) {
				chosenResolution = Constants.Resolutions.THREE_TWENTY_TWO_FORTY.getResolution();
				break;
			} else if (str.equals(Constants.Resolutions.THREE_TWENTY_TWO_HUNDRED.getResolution())) {
				chosenResolution = Constants.Resolutions.THREE_TWENTY_TWO_HUNDRED.getResolution();
				break;
			} else if (str.equals(Constants.Resolutions.THREE_TWENTY_ONE_EIGHTY.getResolution())) {
				chosenResolution = Constants.Resolutions.THREE_TWENTY_ONE_EIGHTY.getResolution();
				break;
			} else if (str.equals(Constants.Resolutions.TWO_FORTY_ONE_EIGHTY.getResolution())) {
				chosenResolution = Constants.Resolutions.TWO_FORTY_ONE_EIGHTY.getResolution();
				break;
			} else if (str.equals(Constants.Resolutions.TWO_FORTY_ONE_SIXTY.getResolution())) {
				chosenResolution = Constants.Resolutions.TWO_FORTY_ONE_SIXTY.getResolution();
				break;
			} else if (str.equals(Constants.Resolutions.ONE_SEVEN_SIX_ONE_FOUR_FOUR.getResolution())) {
				chosenResolution = Constants.Resolutions.ONE_SEVEN_SIX_ONE_FOUR_FOUR.getResolution();
				break;
			}
		}
		Utils.LOG(this.getLocalClassName(), "Chosen resolution = " + chosenResolution);
		
		StreamProfile streamProfile = new StreamProfile();
		// If no reported resolution matches, no profile is sent and the camera keeps its current
		// settings.
		if (chosenResolution != null) {
			streamProfile.setSourceToken(sourceToken);
			streamProfile.setResolution(chosenResolution);
			streamProfile.setCompression(Constants.DEFAULT_COMPRESSION);
			streamProfile.setFramerate(Constants.DEFAULT_FRAME_RATE);
			streamProfile.setVideoEncoding(Constants.JPEG);
			
			try {
				appState.getNewCameraStationService(Constants.MEDIA_CONFIGURATION)
				.SetStreamProfile(streamProfile);
				Utils.LOG(this.getLocalClassName(), "Set stream profile SUCCESSFUL");
				LogToSD.writeToFile("Set stream profile SUCCESSFUL: " + chosenResolution);
			} catch (Exception e) {
				Utils.LOG_ERROR(this.getLocalClassName(), "Set stream profile FAILED");
				LogToSD.writeToFile("Set stream profile FAILED: " + chosenResolution);
			}
		}	
	}
	
	@Override
	public void onBackPressed() {
		onClose();
	}

}
