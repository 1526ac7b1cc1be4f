package com.lanvirel.acs;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvirel.acs.camerastation.CameraStationService;
import com.lanvirel.acs.camerastation.CameraStationServiceAsync;
import com.lanvirel.acs.model.RecordingInformation;
import com.lanvirel.acs.model.RecordingInformationList;
import com.lanvirel.acs.model.RecordingSourceList;
import com.lanvirel.acs.storage.StorageService;
import com.lanvirel.acs.storage.StorageServiceAsync;
import com.lanvirel.acs.users.LocalContext;
import com.lanvirel.acs.utilities.Constants;
import com.lanvirel.acs.utilities.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * AxisCameraStationApplication Class.
 * Used for storing global data across all viewControllers
 */
public class AxisCameraStationApplication extends Application {

	/**
	 * Holds state shared by every screen for the life of the process: the restored LocalContext,
	 * the source list, per-camera recording lists, the placeholder thumbnails and the selected
	 * list row, tab and PTZ flag.
	 */
	private LocalContext localContext;

	// Network variables
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;

	// WebService variables
	private CameraStationService cameraStationService;
	private CameraStationServiceAsync cameraStationServiceAsync;
	private StorageService storageService;
	private StorageServiceAsync storageServiceAsync;

	// Global variables
	private boolean logInSuccessful;
	private int listIndex;

	private String host;
	private String port;

	// Source list objects
	private RecordingSourceList sourceList;
	private HashMap<String, RecordingInformationList> recordingInformationLists;
	private ArrayList<Bitmap> listViewImages;
	private int currentTab;


	private boolean ptz;

	@Override
	public void onCreate() {
        // The image list is filled here, so getListViewImages is non-null for any activity started
        // after the application is created.
        super.onCreate();

		Utils.LOG(getClass().getSimpleName(), " ***** Starting Axis Camera Station *****");

		// Initialise Network related objects
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for saved state
		this.setLocalContext(LocalContext.restoreContext(getApplicationContext()));

		// Initialise source list objects and imagelist
		this.setSourceList(new RecordingSourceList());
		this.setRecordingInformationLists(new HashMap<String, RecordingInformationList>());
		this.initListViewImageList();
	}

	/**
	 * Wi-Fi is checked first and mobile data only when Wi-Fi is down. Any other network type
	 * counts as disconnected. The last NetworkInfo queried is left in the networkInfo field.
	 */
	public boolean isNetworkConnected() {
		boolean connected = false;
		networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo.isConnected()) {
			connected = true;	
		} else {
			networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkInfo != null && networkInfo.isConnected()) {
				connected = true;
			}
		}
		return connected;
	}
	
	/**
	 * Reports mobile data only, so a device on Wi-Fi alone returns false here.
	 */
	public boolean isNetworkConnectedMobile() {
		boolean connected = false;
		networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (networkInfo != null && networkInfo.isConnected()) {
			connected = true;
		}	
        return connected;
    }

	/**
	 * Returns the current global context of this service
	 *
	 * @return localContext
	 */
	public LocalContext getLocalContext() {
		return localContext;
	}

	/**
	 * Set the current global context of this service
	 *
	 * @param localContext
	 */
	public void setLocalContext(LocalContext localContext) {
		this.localContext = localContext;
	}

	/**
	 * Get the list of imageViews to be displayed on the ListView
	 *
	 * @return listViewImages
	 */
	public ArrayList<Bitmap> getListViewImages() {
		return listViewImages;
	}

	/**
	 * Sets a certain camera position in the image list to the chosen bitmap
	 *
	 * @param index
	 * @param image
	 */
	public void setListViewImageAtIndex(int index, Bitmap image) {
		// The index must be below the list size, which is 100 after initListViewImageList.
		// ArrayList.set only replaces an existing slot, so it cannot grow the list.
		listViewImages.set(index, image);
	}

	/**
	 * Initialises the AxisCameraStation imageList to the list splash icon
	 */
	public void initListViewImageList() {
		// The null check lets this run more than once without rebuilding or losing images already
		// set. It fills exactly 100 slots, so cameras at position 100 or higher have no thumbnail
		// slot.
		if (listViewImages == null) {
			listViewImages = new ArrayList<Bitmap>();
			for (int i = 0; i < Constants.MAX_CAMERAS; i++) {
				// The resource is decoded on every pass, giving 100 separate Bitmap objects rather
				// than one shared instance.
				listViewImages.add(BitmapFactory.decodeResource(getResources(), R.drawable.list_splash));
			}			
		}
	}

	/**
	 * Gets the currently highlighted position of the ListView
	 *
	 * @return listIndex
	 */
	public int getListIndex() {
		return listIndex;
	}

	/**
	 * Set the currently highlighted entry from the ListView
	 *
	 * @param listIndex
	 */
	public void setListIndex(int listIndex) {
		this.listIndex = listIndex;
	}

	/**
	 * Gets the current tab indicating which tab is in focus in the tab bar on TabViewController
	 */
	public int getCurrentTab() {
		return currentTab;
	}

	/**
	 * set the current tab indicating which tab is in focus in the tab bar on TabViewController
	 * @param currentTab
	 */
	public void setCurrentTab(int currentTab) {
		this.currentTab = currentTab;
	}

	public boolean isPtz() {
		return ptz;
	}

	public void setPtz(boolean ptz) {
		this.ptz = ptz;
	}

	/**
	 * The persisted state is only deleted, and logInSuccessful only cleared, when client info
	 * exists. Otherwise this does nothing.
	 */
	public void onLogoutRequest() {
		if (localContext.getClientInfo() != null) {
			localContext.getClientInfo().deletePersistedState();
			logInSuccessful = false;
		}
	}

	public void persistListViewImages() {
		Utils.persistListViewImages(this, listViewImages);
	}

	/**
	 * Each getNew* call builds a fresh service, replaces the cached field and passes the client
	 * info held by localContext at the moment of the call. Callers should not reuse an old
	 * instance after the client info changes.
	 */
	public CameraStationService getNewCameraStationService(String location) {
		cameraStationService = new CameraStationService();
		cameraStationService.setActionUrl(location);
		cameraStationService.setClientInfo(localContext.getClientInfo());
		return cameraStationService;
	}

	public CameraStationServiceAsync getNewCameraStationServiceAsync(String location) {
		cameraStationServiceAsync = new CameraStationServiceAsync();
		cameraStationServiceAsync.setActionUrl(location);
		cameraStationServiceAsync.setClientInfo(localContext.getClientInfo());
		return cameraStationServiceAsync;
	}

	public StorageService getNewStorageService(String location) {
		storageService = new StorageService();
		storageService.setActionUrl(location);
		storageService.setClientInfo(localContext.getClientInfo());
		return storageService;
	}

	public StorageServiceAsync getNewStorageServiceAsync(String location) {
		storageServiceAsync = new StorageServiceAsync();
		storageServiceAsync.setActionUrl(location);
		storageServiceAsync.setClientInfo(localContext.getClientInfo());
		return storageServiceAsync;
	}

	/**
	 * Gets the RecordingSourceList used to populate the source list on the ListViewController
	 * @return
	 */
	public RecordingSourceList getSourceList() {
		return sourceList;
	}

	/**
	 * Sets the RecordingSourceList used to populate the source list on the ListViewController
	 * @param sourceList
	 */
	public void setSourceList(RecordingSourceList sourceList) {
		this.sourceList = sourceList;
	}


	public HashMap<String, RecordingInformationList> getAllRecordingInformationLists() {
		return recordingInformationLists;
	}
	
	public Vector<RecordingInformation> getRecordingInformationListByName(String cameraName) {
		// The map must already have been set, and cameraName must have an entry. Otherwise the
		// lookup yields null before getRecordingInformation is called.
		RecordingInformationList recordingInformationList = recordingInformationLists.get(cameraName);
		return recordingInformationList.getRecordingInformation();
	}

	public void setRecordingInformationLists(
			HashMap<String, RecordingInformationList> recordingInformationLists) {
		this.recordingInformationLists = recordingInformationLists;
	}

	public void addRecordingInformationList(String cameraName,
			RecordingInformationList recordingInformationList) {
		// Requires setRecordingInformationLists to have been called first. Adding the same camera
		// name again replaces its earlier list.
		recordingInformationLists.put(cameraName, recordingInformationList);
	}

}
