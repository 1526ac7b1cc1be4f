/*
 * Login screen that checks the entered host, port, user name and password, connects to the camera
 * station service, and loads the camera list and each camera's recordings before opening the tab
 * host. Connect runs isValidInput, which fills the shared ipAddress, port, userName and password
 * fields; ConnectToServerTask then builds a ClientInfo, stores it in appState, probes the server
 * with GetVersion and lists sources into cameraList. On success it starts LoadRecordingsTask from
 * the UI thread, which files each non-empty recording list in appState and then starts
 * TabHostViewController. Every failure is routed through createDialog on the UI thread, and all
 * tasks share the single progressDialog.
 */
package com.lanvirel.acs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvirel.acs.mjpeg.MjpegTask;
import com.lanvirel.acs.model.Filter;
import com.lanvirel.acs.model.FilterFunction;
import com.lanvirel.acs.model.MediaUri;
import com.lanvirel.acs.model.RecordingInformationList;
import com.lanvirel.acs.model.RecordingSource;
import com.lanvirel.acs.model.RecordingSourceList;
import com.lanvirel.acs.model.Transport;
import com.lanvirel.acs.model.Transport2;
import com.lanvirel.acs.users.ClientInfo;
import com.lanvirel.acs.users.LocalContext;
import com.lanvirel.acs.utilities.Constants;
import com.lanvirel.acs.utilities.LogToSD;
import com.lanvirel.acs.utilities.MediaScannerNotifier;
import com.lanvirel.acs.utilities.Utils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Login Screen
 */
public class ServerLoginViewController extends Activity {
	// References to custom classes
	private AxisCameraStationApplication appState;
	/**
	 * Built in ConnectToServerTask from the validated input fields and then placed into
	 * localContext.
	 */
	private ClientInfo clientInfo;
	/**
	 * Restored from persisted data in onCreate, and handed to appState after login details are
	 * saved or a new ClientInfo is set.
	 */
	private LocalContext localContext;
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * A new builder is created on each createDialog call, so this only holds the most recent one.
	 */
	private AlertDialog.Builder alertDialog;
	/**
	 * Created once in onCreate. LoadRecordingsTask and GetCameraStreamUriTask only change its
	 * message, so they rely on an earlier task having already shown it.
	 */
	private ProgressDialog progressDialog;
	
	// Login Screen Controls
	private EditText etIpAddress;
	private EditText etPort;
	private EditText etUserName;
	private EditText etPassword;
	private CheckBox chkBoxSaveCredentials;
	private Button btnConnect;
	private Button btnClose;
	
	// Camera StationService Data
	private String ipAddress;
	/**
	 * Filled with trimmed text by isValidInput and read on the background thread by
	 * ConnectToServerTask, so validation must run before the task starts.
	 */
	private String port;
	private String userName;
	private String password;
	
	/**
	 * Set by ConnectToServerTask and iterated by LoadRecordingsTask and GetCameraStreamUriTask, so
	 * both need a successful ListSources first.
	 */
	private RecordingSourceList cameraList;
	
	private Filter filter;
	private FilterFunction startTimeFunction;
	private FilterFunction stopTimeFunction;
	private FilterFunction sourceTokenFunction;
	/**
	 * Created once in onCreate and only appended to in LoadRecordingsTask: each source adds the
	 * same sourceTokenFunction object, so with three sources the list holds three references to
	 * one object.
	 */
	private Vector<FilterFunction> filterFunctionList;
	private RecordingInformationList recordingList;
	
	// Constants
	private static final int ERROR_DIALOG = 0;
	
	/** (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server_login_view);
		
		Utils.LOG(this.getLocalClassName(), "Starting ClientLoginViewController");
		
		appState = (AxisCameraStationApplication) getApplication();
		
		// Login Screen Inputs
		etIpAddress = (EditText) findViewById(R.id.editTextIpAddress);
		etPort = (EditText) findViewById(R.id.editTextPort);
		etUserName = (EditText) findViewById(R.id.editTextUserName);
		etPassword = (EditText) findViewById(R.id.editTextPassword);
		
		// Save Login Parameters
		chkBoxSaveCredentials = (CheckBox) findViewById(R.id.checkBoxSaveCredentials);
		// Checked by default, so credentials are persisted after a successful login unless the
		// user unticks the box.
		chkBoxSaveCredentials.setChecked(true);
		
		// Check if persisted data exists
		localContext = LocalContext.restoreContext(this);
		
		// Pre-populate ipaddress, port and focus on userName field
		if(localContext.clientInfoExists()){
			// Only host and port are restored. User name and password stay blank, and focus moves
			// to the user name field.
			etIpAddress.setText(localContext.getClientInfo().getIpAddress());
			etPort.setText(String.valueOf(localContext.getClientInfo().getPort()));
			etUserName.requestFocus();
		}
		
		// Connect Button
		btnConnect = (Button) findViewById(R.id.buttonConnect);
		btnConnect.setOnClickListener(new View.OnClickListener(){
			/* (non-Javadoc)
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			@Override
			public void onClick(View v) {
				// Validation comes before the network check, and an invalid form shows its own
				// dialog without testing the network.
				if(isValidInput()) {
					if(appState.isNetworkConnected())
						new ConnectToServerTask().execute();
					else
						createDialog(ERROR_DIALOG, "Network error", "Please check network settings and try again.");
				}
			}
		});
		
		// Close Button
		btnClose = (Button) findViewById(R.id.buttonClose);
		btnClose.setOnClickListener(new View.OnClickListener(){
			/* (non-Javadoc)
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Initialize progress dialog
        progressDialog = new ProgressDialog(this);
        
        // Initialize filter function list
        filterFunctionList = new Vector<FilterFunction>();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Utils.LOG(this.getLocalClassName(), "onPause()");
		
		// Only a garbage collection hint; the lifecycle callbacks below do the same.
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
		
		// Dismiss Progress dialog
		if(progressDialog.isShowing())
			stopProgressDialog();
		
		System.gc();
	}
	
	/**
	 * @param message
	 */
	private void startProgressDialog(String message){
		// The message is set before show so the dialog never appears with a stale message from an
		// earlier task.
		progressDialog.setMessage(message);
		progressDialog.show();
	}
	
	/**
	 * Stop progress dialog
	 */
	private void stopProgressDialog(){
		progressDialog.dismiss();
	}
	
	/**
	 * Save Login details
	 */
	private void saveLoginDetails() {
		// Persist data
		localContext.persistClientInfo();
		// Persists the client info held by localContext and gives appState the same context
		// object.
		appState.setLocalContext(localContext);
	}
	
	/**
	 * Validate login input
	 */
	private boolean isValidInput() {
		boolean isValid = true;
		
		ipAddress = etIpAddress.getText().toString().trim();
		port = etPort.getText().toString().trim();
		userName = etUserName.getText().toString().trim();
		password = etPassword.getText().toString().trim();
		
		// Perform validation checks
		if(ipAddress.length() > 0){
			// Host format is checked only when the host is non-empty; the empty case falls to the
			// outer else.
			if(!Utils.isValidUrl(ipAddress)){
				isValid = false;
				Utils.LOG_WARNING(this.getLocalClassName(), "Invalid Domain/IP");
				
				createDialog(ERROR_DIALOG, "Unable to resolve host", "Please enter a valid host address and try again.");
			}
			else{
				// Check required parameters
				if(port.length() == 0 || userName.length() == 0 || password.length() == 0){
					isValid = false;
					Utils.LOG_WARNING(this.getLocalClassName(), "Client Login Parameters required");
					
					createDialog(ERROR_DIALOG, "Parameters required", "Please include port, user name and password.");
				}
				else if(!port.matches("\\d{1,5}") || Integer.parseInt(port) > 65535){
					isValid = false;
					Utils.LOG_WARNING(this.getLocalClassName(), "Invalid port");
					
					createDialog(ERROR_DIALOG, "Invalid port", "Please enter a valid port and try again.");
				}
			}
		}
		else{
			// The branches are exclusive, so each call shows at most one error dialog.
			isValid = false;
			Utils.LOG_WARNING(this.getLocalClassName(), "Client Login Parameters required");
			
			createDialog(ERROR_DIALOG, "Parameters required", "Please include host address, port, user name and password.");
		}
		
		return isValid;
	}
	
	/**
	 * @param dialogType
	 * @param errorTitle
	 * @param errorMessage
	 */
	private void createDialog(int dialogType, String errorTitle, String errorMessage) {
		// Dismisses any running progress spinner first so the alert is not left behind it.
		progressDialog.dismiss();
		
		alertDialog = new AlertDialog.Builder(this);

		alertDialog.setIcon(R.drawable.warning_icon);
		alertDialog.setTitle(errorTitle);
		alertDialog.setMessage(errorMessage);

		// Only ERROR_DIALOG gets a button; any other type would show the alert with no button.
		switch(dialogType) {
			case ERROR_DIALOG:
				alertDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
						// Clears the cached inputs. A later Connect rereads the edit texts in
						// isValidInput, so the fields on screen are unaffected.
						ipAddress = "";
						port = "";
						userName = "";
						password = "";
						
						// The progress dialog was already dismissed when this alert was built, so
						// this normally finds nothing showing.
						if(progressDialog.isShowing())
							stopProgressDialog();
					}
				});
				break;
		}
		
		alertDialog.show();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		System.gc();
	}
	
	/** Verify the server connection and load the camera source list **/
	private class ConnectToServerTask extends AsyncTask<String, Void, Void>
	{
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, which is why the progress dialog can be
			// shown here.
			super.onPreExecute();
			
			Utils.LOG_DEBUG(getLocalClassName(), "Connect to server task started");
			
			// Start Progress dialog
			startProgressDialog("Connecting to server..");
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Void doInBackground(String... arg0) {	
			// Create a new clientInfo object with specified values
			clientInfo = new ClientInfo(getApplicationContext(), ipAddress, Integer.parseInt(port), userName, password);
			
			// Save user context to globally accessed object
			localContext.setClientInfo(clientInfo);
			// appState receives the context with the new ClientInfo before any service request
			// below is made.
			appState.setLocalContext(localContext);
			
			try {
				// GetVersion serves as the connection and credential probe. Any exception it
				// throws goes to the outer catch and shows "Login failed".
				if(!appState.getNewCameraStationService(Constants.DEVICE_MANAGEMENT).GetVersion().equals(null)){
					Utils.LOG_DEBUG(getLocalClassName(), "Connection Successful");
					
					// Try to retrieve Camera station source/camera list
					try {
						// Lists sources with a null filter and the default skip and take values.
						cameraList = appState.getNewStorageService(Constants.STORAGE_BASIC).ListSources(null, Constants.SKIP_DEFAULT, Constants.TAKE_DEFAULT);
						if(!cameraList.equals(null)) {
							// Save globally accessed camera object in appState
							appState.setSourceList(cameraList);
							
							// Credentials are persisted only after both the version probe and the
							// source listing succeed, so failed logins are not saved.
							if(chkBoxSaveCredentials.isChecked())
								saveLoginDetails();
							
							// Load each camera's recordings, then go to the TabHost. Its finish()
							// removes the login screen from the back stack, so Back does not return here.
							runOnUiThread(new Runnable(){
								// AsyncTask must be created and executed on the UI thread, hence
								// the hop from this background thread.
								@Override
								public void run() {
									new LoadRecordingsTask().execute();
								}
							});
						}
					} 
					catch (Exception ex) {
						// Reached when the version probe worked but listing sources failed; the
						// user still sees the same login-failed dialog.
						Utils.LOG_WARNING(getLocalClassName(), "List Sources");
						Utils.LOG_ERROR(getLocalClassName(), userName);
						LogToSD.writeToFile((ex.getMessage() == null) ? "null exception" : ex.getMessage());
						
						// Dialogs touch views, so they are built on the UI thread.
						runOnUiThread(new Runnable(){
							@Override
							public void run() {
								createDialog(ERROR_DIALOG, "Login failed", "Please check login details and try again.");
								
								// Show in sdcard
								new MediaScannerNotifier(getApplicationContext(), "/mnt/sdcard/Cam Station/log.txt", null);
							}
						});
					}
				}
			} 
			catch (Exception ex) {
				Utils.LOG_WARNING(getLocalClassName(), "Login Failed");
				Utils.LOG_ERROR(getLocalClassName(), userName);
				LogToSD.writeToFile((ex.getMessage() == null) ? "null exception" : ex.getMessage());
				
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						createDialog(ERROR_DIALOG, "Login failed", "Please check login details and try again.");
						
						// Show in sdcard
						new MediaScannerNotifier(getApplicationContext(), "/mnt/sdcard/Cam Station/log.txt", null);
					}
				});
				
				// The finally block still runs after this return.
				return null;
			}
			finally{
				// Runs on every path, so after a failure the media scanner notifier is created
				// twice: once in the catch and once here.
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						new MediaScannerNotifier(getApplicationContext(), "/mnt/sdcard/Cam Station/log.txt", null);
					}
				});
			}
			
			return null;
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Void result) {
			// The progress dialog is deliberately left showing on success so LoadRecordingsTask
			// can reuse it with a new message.
			System.gc();
		}
	}
	
	/** Load recording information for each camera source **/
	private class LoadRecordingsTask extends AsyncTask<String, Void, Void>
	{
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.LOG_DEBUG(getLocalClassName(), "Load recordings task started");
			
			// Update progress dialog message
			progressDialog.setMessage("Loading recordings..");
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Void doInBackground(String... cameraId) {
			// Initialize filters for recording
			filter = new Filter();
			// The start and stop time functions are built here, but the loop below adds only
			// sourceTokenFunction to the include list.
			startTimeFunction = new FilterFunction();
			startTimeFunction.setOperator(Constants.FilterOperator.EQUALS.getOperator());
			startTimeFunction.setOperand(Constants.FilterOperand.START_TIME.getOperand());
			startTimeFunction.setValue("7/25/2011 12:00:00 AM");
			
			stopTimeFunction = new FilterFunction();
			stopTimeFunction.setOperator(Constants.FilterOperator.EQUALS.getOperator());
			stopTimeFunction.setOperand(Constants.FilterOperand.STOP_TIME.getOperand());
			stopTimeFunction.setValue("8/31/2011 12:00:00 AM");
			
			// Its value is overwritten with each source's token inside the loop.
			sourceTokenFunction = new FilterFunction();
			sourceTokenFunction.setOperator(Constants.FilterOperator.EQUALS.getOperator());
			sourceTokenFunction.setOperand(Constants.FilterOperand.SOURCE_TOKEN.getOperand());
			
			try{				
				// Retrieve recordings for each source
				for(RecordingSource recordingSource : cameraList.getRecordingSources()){
					// Set appropriate source token
					sourceTokenFunction.setValue(recordingSource.getToken());
					// Add filter function to vector of filter functions
					filterFunctionList.add(sourceTokenFunction);
					// Add filter functions to filter
					filter.setIncludeFunctions(filterFunctionList);
					
					// Retrieve recording information
					recordingList = appState.getNewStorageService(Constants.STORAGE_BASIC).ListRecordings(filter, Constants.SKIP_DEFAULT, Constants.TAKE_DEFAULT);
					// Only lists whose total is above zero are stored, keyed by the source name;
					// empty results are just logged.
					if(!recordingList.equals(null) && recordingList.getTotal().intValue() > 0){
						// Save globally accessed recording list object in appState
						appState.addRecordingInformationList(recordingSource.getName(), recordingList);
					}
					else
						Utils.LOG_DEBUG(getLocalClassName(), "List Recordings error");
				}
			}
			catch(Exception ex){
				// An exception ends the loop. Lists already stored stay in appState, and execution
				// continues to the tab host below.
				Utils.LOG_ERROR(getLocalClassName(), ex.getMessage());
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						createDialog(ERROR_DIALOG, "List Recordings error", ex.getMessage());
					}
				});
			}
			
			// Runs after the try/catch on both paths, so navigation happens even when an error
			// dialog was queued.
			Utils.LOG(getLocalClassName(), "RecordingInformationList size: " + appState.getAllRecordingInformationLists().size());
			// Go to TabHost that contains recordings, live views, etc.
			startActivity(new Intent(getApplicationContext(), TabHostViewController.class));
			finish();
			
			return null;
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Void result) {
			System.gc();
		}
	}
	
	/** Resolve the stream uri of each camera and fetch a frame from each stream **/
	private class GetCameraStreamUriTask extends AsyncTask<String, Void, Void>
	{
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.LOG_DEBUG(getLocalClassName(), "Get camera stream task started");
			
			// Update progress dialog message
			progressDialog.setMessage("Loading cameras..");
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Void doInBackground(String... cameraId) {
			Transport rtspTransport = new Transport();
			Transport httpTransport = new Transport();
			Transport tcpTransport = new Transport();
			
			tcpTransport.setProtocol(Constants.TransportProtocol.TCP.getProtocol());
			httpTransport.setProtocol(Constants.TransportProtocol.HTTP.getProtocol());
			// httpTransport is tunnelled over tcpTransport, and rtspTransport wraps RTSP around that.
			httpTransport.setTunnel(tcpTransport);

			rtspTransport.setProtocol(Constants.TransportProtocol.RTSP.getProtocol());
			rtspTransport.setTunnel(httpTransport);
			
			ArrayList<String> mediaUriList = new ArrayList<String>();
			
			// MediaUri
			MediaUri mediaUri = null;
			try {
				// Get Camera stream uri for each camera source
				for(RecordingSource recordingSource : cameraList.getRecordingSources()){
					// The request passes httpTransport, the HTTP-over-TCP chain; the RTSP layer
					// built above is not sent here.
					mediaUri = appState.getNewCameraStationService(Constants.MEDIA_CONFIGURATION).GetStreamUri(recordingSource.getToken(), httpTransport);
					
					// Full stream address is the client's base stream URI followed by the relative
					// URI returned by the server.
					String streamUri = appState.getLocalContext().getClientInfo().getBaseStreamUri() + mediaUri.getUri();
					Utils.LOG_DEBUG(getLocalClassName(), "URI: " + streamUri);
					mediaUriList.add(streamUri);
					
					System.gc();
				}
				
				// MjpegTask
				ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
				// Fetches one frame per URI in order; a failed fetch adds null, so bitmapList
				// indexes line up with mediaUriList.
				for(String uri : mediaUriList){
					MjpegTask mjpegTask = new MjpegTask(uri);
					try {
						bitmapList.add(mjpegTask.call());
					} catch (Exception ex) {
						bitmapList.add(null);
					}
					
					System.gc();
				}
				
				// Start activity
				startActivity(new Intent(getApplicationContext(), TabHostViewController.class));
				finish();
			} 
			catch (Exception ex) {
				Utils.LOG_WARNING(getLocalClassName(), "Get Media Uri");
				Utils.LOG_ERROR(getLocalClassName(), ex.getMessage());
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						createDialog(ERROR_DIALOG, "Get Media Uri", ex.getMessage());
					}
				});
			}
			
			return null;
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Void result) {
			System.gc();
		}
	}
	
	/** Resolve a recording playback uri and open it in a viewer **/
	private class GetPlayBackUriTask extends AsyncTask<String, Void, Void>
	{
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.LOG_DEBUG(getLocalClassName(), "GetPlayBackUriTask started");
			
			// Start Progress dialog
			startProgressDialog("Loading recording..");
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Void doInBackground(String... recordingToken) {
			// Builds the same RTSP over HTTP over TCP chain with Transport2, and this time the
			// outermost rtspTransport is the one passed.
			Transport2 rtspTransport = new Transport2();
			Transport2 httpTransport = new Transport2();
			Transport2 tcpTransport = new Transport2();
			
			tcpTransport.setProtocol(Constants.TransportProtocol.TCP.getProtocol());
			httpTransport.setProtocol(Constants.TransportProtocol.HTTP.getProtocol());
			httpTransport.setTunnel(tcpTransport);

			rtspTransport.setProtocol(Constants.TransportProtocol.RTSP.getProtocol());
			rtspTransport.setTunnel(httpTransport);
			
			// MediaUri
			MediaUri mediaUri = null;
			try {
				// The playback request uses a fixed token literal rather than the recordingToken
				// argument.
				mediaUri = appState.getNewStorageService(Constants.STORAGE_PLAYBACK).GetPlaybackUri("347984", rtspTransport);
				
				// Uses the RTSP base URI rather than the HTTP base used for live streams.
				String streamUri = appState.getLocalContext().getClientInfo().getBaseRTSPStreamUri() + mediaUri.getUri();
				Utils.LOG_DEBUG(getLocalClassName(), "PlayBackUri: " + streamUri);
				
				Uri myUri = Uri.parse(streamUri);
				// ACTION_VIEW hands the URI to whichever installed app handles it. If none does,
				// startActivity throws and the catch shows the error dialog.
				startActivity(new Intent(Intent.ACTION_VIEW, myUri));
			} 
			catch (Exception ex) {
				Utils.LOG_WARNING(getLocalClassName(), "Get PlayBack Uri error");
				Utils.LOG_ERROR(getLocalClassName(), ex.getMessage());
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						createDialog(ERROR_DIALOG, "Get PlayBack Uri error", ex.getMessage());
					}
				});
			}
			
			return null;
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Void result) {
			// Unlike the other tasks, this one dismisses the progress dialog itself once the
			// background work ends.
			if(progressDialog.isShowing())
				stopProgressDialog();
		}
	}
}
