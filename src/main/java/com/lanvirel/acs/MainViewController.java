package com.lanvirel.acs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;

import com.lanvirel.acs.model.Filter;
import com.lanvirel.acs.model.FilterFunction;
import com.lanvirel.acs.model.RecordingInformationList;
import com.lanvirel.acs.model.RecordingSource;
import com.lanvirel.acs.model.RecordingSourceList;
import com.lanvirel.acs.users.LocalContext;
import com.lanvirel.acs.utilities.Constants;
import com.lanvirel.acs.utilities.Utils;

import java.util.Vector;

/**
 * The MainViewController restores the persisted client state. If the client
 * has a stored, logged-in session it connects to the server and opens the
 * camera list, otherwise it brings the user to the server login screen.
 */
public class MainViewController extends Activity {

	/**
	 * Dialog kinds for createDialog. ERROR_DIALOG closes the screen on Ok. YES_NO_DIALOG
	 * reconnects on Yes and closes on No.
	 */
	private static final int ERROR_DIALOG = 0;
	private static final int YES_NO_DIALOG = 1;

	private RecordingSourceList cameraList;
	private RecordingInformationList recordingList;

	private Filter filter;
	private FilterFunction startTimeFunction;
	private FilterFunction stopTimeFunction;
	private FilterFunction sourceTokenFunction;
	private Vector<FilterFunction> filterFunctionList;

	private AlertDialog.Builder alertDialog;
	private ProgressDialog progressDialog;
	private AxisCameraStationApplication appState;
	private LocalContext localContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Utils.LOG(this.getClass().getSimpleName(), "Starting MainViewController");

		// Created up front because onDestroy and createDialog use it on every path, even when it
		// was never shown.
		progressDialog = new ProgressDialog(this);
		filterFunctionList = new Vector<FilterFunction>();

		// Retrieve local context from AxisCameraStationApplication class
		appState = (AxisCameraStationApplication) getApplication();

		// The restored context decides the start route. It is handed to the application in both
		// branches, so later screens can read it even when this screen closes at once.
		localContext = LocalContext.restoreContext(this);

		// Does the client have local context?
		if ((localContext.clientInfoExists() && !localContext.isLoggedOut())) {
			Utils
					.LOG_DEBUG(this.getLocalClassName(),
							"Loading persisted client state");
			// Does the client have a valid network connection?
			if (appState.isNetworkConnected()) {
				// Load the persisted credentials
				new ConnectToServerTask().execute();

			} else {
				// Client does not have a valid network connection, display
				// an error dialog
				createDialog(ERROR_DIALOG,"Network error",
						"Please check network settings and try again.");

			}

		} // Client does not have local context, bring user to the login screen
		else {

			// The login screen replaces this one, and Back from it leaves the app instead of
			// coming back here.
			Intent i = new Intent(this, ServerLoginViewController.class);
			startActivity(i);
			finish();
		}

		// persist context across all activities
		appState.setLocalContext(localContext);

	}

	
	@Override
	protected void onPause() {
		super.onPause();
		Utils.LOG(this.getLocalClassName(), "onPause()");
		System.gc();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Utils.LOG(this.getLocalClassName(), "onResume()");
		System.gc();
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Utils.LOG(this.getLocalClassName(), "onDestroy()");

		// Dismissed only when showing, since the activity may end before any task starts.
		if (progressDialog.isShowing()) {
			stopProgressDialog();
		}
		// Recover garbage collected items
		System.gc();

	}

	/**
	 * Displays a 'loading' splash screen while the client session is
	 * initialized.
	 * 
	 * @param message
	 */
	private void startProgressDialog(String message) {
		progressDialog.setMessage(message);
		progressDialog.getWindow().setGravity(Gravity.TOP);
		progressDialog.show();
	}

	/**
	 * Close the 'loading' splash screen.
	 */
	private void stopProgressDialog() {
		progressDialog.dismiss();
	}

	private void createDialog(int dialogType, String errorTitle, String errorMessage) {

			// Any visible loading dialog is closed first, so the alert is not stacked under the
			// spinner.
			progressDialog.dismiss();
			alertDialog = new AlertDialog.Builder(this);

			alertDialog.setIcon(R.drawable.warning_icon);
			alertDialog.setTitle(errorTitle);
			alertDialog.setMessage(errorMessage);

			switch (dialogType) {

			case ERROR_DIALOG:
				alertDialog.setNeutralButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// An error is final here. Ok ends the activity instead of leaving
								// a blank splash.
								finish();
							}
						});
				break;
			case YES_NO_DIALOG:
				alertDialog.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// A new task is built for each retry because an AsyncTask instance
								// can only be executed once.
								new ConnectToServerTask().execute();

							}
						}).setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Declining the retry ends the activity.
								finish();
							}
						});
				break;
			}

			
			alertDialog.show();

		
	}
	@Override  
	public void onBackPressed() {  
	    super.onBackPressed();  
	    
	}  
	

	/**
	 * Retrieves all of the camera sources associated with the Axis Camera
	 * Station server and opens the camera list.
	 * 
	 */
	private class ConnectToServerTask extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.LOG_DEBUG(getLocalClassName(), "Connect to server task started");
			// The spinner stays up until createDialog dismisses it on failure, or until onDestroy
			// dismisses it after the success path calls finish().
			startProgressDialog("Connecting to server..");

		}

		protected Void doInBackground(String... connectionString) {
			try {
				cameraList = appState
				.getNewStorageService(Constants.STORAGE_BASIC)
				.ListSources(null, Constants.SKIP_DEFAULT, Constants.TAKE_DEFAULT);
				
				if (!(cameraList.equals(null))) {
					appState.setSourceList(cameraList);
					// LoadRecordingsTask opens the tab screen and its finish() removes this screen
					// from the back stack, so Back from there does not return to the splash.
					runOnUiThread(new Runnable() {

						public void run() {
							new LoadRecordingsTask().execute();
						}

					});
				}
			} catch (Exception e) {
				Utils.LOG_WARNING(getLocalClassName(), "List Sources");
				// doInBackground runs off the UI thread, so the retry dialog has to be built and
				// shown on the UI thread.
				runOnUiThread(new Runnable() {

					public void run() {

						createDialog(YES_NO_DIALOG,"List sources","Error retrieving camera sources, would you like to retry?");
					}

				});
			}

			return null;
		}

		protected void onPostExecute(Void results) {

			System.gc();
		}
		

	}

	private class LoadRecordingsTask extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.LOG_DEBUG(getLocalClassName(), "Load recordings task started");
			progressDialog.setMessage("Loading recordings..");

		}

		protected Void doInBackground(String... cameraId) {
			filter = new Filter();

			// Filter on start time
			startTimeFunction = new FilterFunction();
			startTimeFunction.setOperator(Constants.FilterOperator.EQUALS.getOperator());
			startTimeFunction.setOperand(Constants.FilterOperand.START_TIME.getOperand());
			startTimeFunction.setValue("7/25/2011 12:00:00 AM");

			// Filter on stop time
			stopTimeFunction = new FilterFunction();
			stopTimeFunction.setOperator(Constants.FilterOperator.EQUALS.getOperator());
			stopTimeFunction.setOperand(Constants.FilterOperand.STOP_TIME.getOperand());
			stopTimeFunction.setValue("8/31/2011 12:00:00 AM");

			// Filter on source
			sourceTokenFunction = new FilterFunction();
			sourceTokenFunction.setOperator(Constants.FilterOperator.EQUALS.getOperator());
			sourceTokenFunction.setOperand(Constants.FilterOperand.SOURCE_TOKEN.getOperand());

			try {
				for (RecordingSource source : cameraList.getRecordingSources()) {
					sourceTokenFunction.setValue(source.getToken());
					// Set the filter functions for the filter
					filterFunctionList.add(sourceTokenFunction);
					// Set the function list to the filter
					filter.setIncludeFunctions(filterFunctionList);

					recordingList = appState.getNewStorageService(
							Constants.STORAGE_BASIC)
							.ListRecordings(filter, Constants.SKIP_DEFAULT,
									Constants.TAKE_DEFAULT);
					if (!(recordingList.equals(null))
							&& recordingList.getTotal().intValue() > 0) {
						appState.addRecordingInformationList(source.getName(),
								recordingList);
					} else {

						Utils.LOG_DEBUG(getLocalClassName(),
								"List Recordings error");
					}
				}

			} catch (final Exception ex) {
				Utils.LOG_ERROR(getLocalClassName(), ex.getMessage());
				runOnUiThread(new Runnable() {
					public void run() {

						createDialog(ERROR_DIALOG,"List Recordings", ex.getMessage());
					}
				});
			}
			Utils.LOG(getLocalClassName(), "RecordingInformationList size: "
					+ appState.getAllRecordingInformationLists().size());
			
			startActivity(new Intent(getApplicationContext(),TabHostViewController.class));
			finish();
			return null;
		}

		protected void onPostExecute(Void results) {

			if (progressDialog.isShowing()) {
				stopProgressDialog();
			}
			System.gc();
		}

	}

}
