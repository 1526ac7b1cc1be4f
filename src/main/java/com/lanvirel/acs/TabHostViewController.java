/*
 * Shows the main tabbed screen: a camera list held in the layout, plus a recordings tab and a
 * settings tab, each launched as its own activity. The camera rows come from the recording-source
 * list kept by the application object. Tapping a row while the network is up starts
 * GetCameraStreamUri, which shows the shared progress dialog and, on a worker thread, fetches the
 * stream URI. It then probes pan-tilt-zoom support, builds a filter and pushes a stream profile
 * chosen by setStreamingProfile, then opens MjpegViewController and finishes this activity.
 * Failures reach the user through createDialog on the UI thread, and the back key raises a
 * logout-or-close dialog in place of the default exit.
 */
package com.lanvirel.acs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirel.acs.model.Filter;
import com.lanvirel.acs.model.FilterFunction;
import com.lanvirel.acs.model.MediaUri;
import com.lanvirel.acs.model.RecordingSource;
import com.lanvirel.acs.model.RecordingSourceList;
import com.lanvirel.acs.model.SourceCapability;
import com.lanvirel.acs.model.StreamProfile;
import com.lanvirel.acs.model.Transport;
import com.lanvirel.acs.utilities.Constants;
import com.lanvirel.acs.utilities.Utils;

import java.util.ArrayList;
import java.util.Vector;

public class TabHostViewController extends TabActivity {

    /**
     * Created in onCreate over the same source vector the click handler indexes, so a list
     * position maps straight to a source.
     */
    private SourceAdapter sourceAdapter;
    private RecordingSourceList cameraList;
    /**
     * Replaced on each successful stream-URI fetch, and given filterFunctionList as its include
     * functions.
     */
    private Filter filter;
    private FilterFunction startTimeFunction;
    private FilterFunction stopTimeFunction;
    private FilterFunction sourceTokenFunction;
    /**
     * Read in onCreate from the window manager; setStreamingProfile reads its width but does not
     * use the value.
     */
    private Display display;
    private GridView gridView;
    private ListView listView;
    private AxisCameraStationApplication appState;
    private ArrayList<Bitmap> gridViewImages;
    /**
     * One instance serves the whole activity: onPreExecute shows it, and createDialog or onDestroy
     * dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Created once in onCreate; doInBackground appends the source-token function to it on each
     * camera tap.
     */
    private Vector<FilterFunction> filterFunctionList;
    private AlertDialog.Builder alertDialog;
    /**
     * Both dialog-type values are matched by the switch in createDialog.
     */
    private static final int YES_NO_DIALOG = 0;
    private static final int ERROR_DIALOG = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_host_view);
        // The cast needs the manifest's application class to be this type, or onCreate throws
        // ClassCastException.
        appState = ((AxisCameraStationApplication) getApplication());

        cameraList = appState.getSourceList();

        Utils.LOG(getLocalClassName(), "Starting TabLayoutViewController");

        Resources res = getResources();
        TabHost tabHost = getTabHost();

        listView = (ListView) findViewById(android.R.id.list);
        // Rows are drawn by SourceAdapter from cameraList's source vector, so row N is source N.
        sourceAdapter = new SourceAdapter(this, R.layout.source_row, cameraList.getRecordingSources());
        listView.setAdapter(sourceAdapter);
        // The camera tab's content is the list view already inflated from tab_host_view, found by
        // id; the other two tabs start activities through Intents.
        tabHost.addTab(tabHost.newTabSpec("cameras").setIndicator("Cameras", res.getDrawable(R.drawable.ic_tab_camera_list))
                .setContent(android.R.id.list));
        tabHost.addTab(tabHost.newTabSpec("recordings").setIndicator("Recordings", res.getDrawable(R.drawable.ic_tab_recordings))
                .setContent(new Intent(this, TabRecordingsViewController.class)));
        tabHost.addTab(tabHost.newTabSpec("settings").setIndicator("Settings", res.getDrawable(R.drawable.ic_tab_settings))
                .setContent(new Intent(this, TabSettingsViewController.class)));

		/* onItemClick will get called when an individual item from the list is selected. 
         * */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (appState.isNetworkConnected()) {
                    // Three strings go to the task, in this order: token, name and the row
                    // position. doInBackground reads them back as cameraData[0], [1] and [2].
                    new GetCameraStreamUri().execute(cameraList.getRecordingSources().get(position).getToken(),  cameraList.getRecordingSources().get(position).getName(), String.valueOf(position) );

                } else {
                    // With no network the task is never started, so no progress dialog appears;
                    // only this error dialog does.
                    createDialog(ERROR_DIALOG, "Network error", "Please check network settings and try again.");
                }
            }
        });

        display = getWindowManager().getDefaultDisplay();
        progressDialog = new ProgressDialog(this);

        filterFunctionList = new Vector<FilterFunction>();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.LOG(getLocalClassName(), "onPause()");
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.LOG(getLocalClassName(), "onResume()");
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.LOG(getLocalClassName(), "onDestroy()");
        // Dismissing before the window goes away stops Android from reporting a leaked dialog
        // window.
        if (progressDialog.isShowing()) {
            stopProgressDialog();
        }
        System.gc();
    }
    
    private void startProgressDialog(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void stopProgressDialog() {

        progressDialog.dismiss();

    }

    /**
     * Dismisses the progress dialog first, so the alert takes its place, and then builds a fresh
     * builder on each call. It must run on the UI thread, which is why the worker posts it through
     * runOnUiThread. A type matching neither case shows a dialog with only the title.
     */
    private void createDialog(int dialogType, String errorTitle, String errorMessage) {

        progressDialog.dismiss();
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(errorTitle);

        switch (dialogType) {

            case YES_NO_DIALOG:

                alertDialog.setMessage(errorMessage);
                alertDialog.setIcon(R.drawable.warning_icon);
                alertDialog.setPositiveButton("Logout", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Logout is sent to the application before the login screen starts;
                        // finish() then takes this screen off the back stack.
                        appState.onLogoutRequest();
                        startActivity(new Intent(getApplicationContext(), ServerLoginViewController.class));
                        finish();
                    }
                })
                        .setNegativeButton("Close", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Close ends this activity without a logout request.
                        finish();
                    }
                });

                break;

            case ERROR_DIALOG:

                alertDialog.setMessage(errorMessage);
                alertDialog.setIcon(R.drawable.warning_icon);
                alertDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;

            default:
                break;
        }

        alertDialog.show();
    }

    /**
     * Takes the three strings posted by the list click handler, in token, name, position order.
     */
    private class GetCameraStreamUri extends AsyncTask<String, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
            Utils.LOG_DEBUG(getLocalClassName(), "Attempting connection to camera");
            startProgressDialog("Connecting to camera..");
        }

        protected Void doInBackground(String... cameraData) {

            // The RTSP transport tunnels through HTTP, which tunnels through TCP; the stream-URI
            // request below is given the HTTP transport.
            Transport tcpTransport = new Transport();
            tcpTransport.setProtocol(Constants.TransportProtocol.TCP.getProtocol());
            Transport httpTransport = new Transport();
            httpTransport.setProtocol(Constants.TransportProtocol.HTTP.getProtocol());
            httpTransport.setTunnel(tcpTransport);
            Transport rtspTransport = new Transport();
            rtspTransport.setProtocol(Constants.TransportProtocol.RTSP.getProtocol());
            rtspTransport.setTunnel(httpTransport);

            try {
                // A failure here skips the rest of the block: the outer catch logs it and shows
                // the "Get Media Uri" dialog on the UI thread.
                MediaUri mediaUri = appState.getNewCameraStationService(
                        Constants.MEDIA_CONFIGURATION).GetStreamUri(cameraData[0].toString(), httpTransport);
                Utils.LOG_DEBUG(getLocalClassName(), "URI: " + appState.getLocalContext().getClientInfo().getBaseStreamUri() + mediaUri.getUri());
                Utils.LOG(getLocalClassName(), "MediaUri loaded");

                // PTZ is probed by sending "move=stop", which leaves the camera where it is. The
                // flag is cleared first, so any exception leaves it false. This inner catch keeps a
                // PTZ failure from aborting the stream setup.
                try {
                    appState.setPtz(false);
                    appState.getNewCameraStationService(Constants.MEDIA_CONFIGURATION).SetPtzControlOperation(cameraData[0].toString(), "move=stop");
                    Utils.LOG(getLocalClassName(), "PTZ supported");
                    appState.setPtz(true);
                } catch (Exception e) {
                    Utils.LOG_WARNING(getLocalClassName(), "Set PTZ Control Operation");
                    Utils.LOG(getLocalClassName(), "PTZ not supported");
                    appState.setPtz(false);
                }

                // Only the source-token function is added to filterFunctionList, and that list
                // becomes the filter's include functions.
                filter = new Filter();

                startTimeFunction = new FilterFunction();
                startTimeFunction.setOperator(Constants.FilterOperator.EQUALS.getOperator());
                startTimeFunction.setOperand(Constants.FilterOperand.START_TIME.getOperand());
                startTimeFunction.setValue("7/25/2011 12:00:00 AM");

                stopTimeFunction = new FilterFunction();
                stopTimeFunction.setOperator(Constants.FilterOperator.EQUALS.getOperator());
                stopTimeFunction.setOperand(Constants.FilterOperand.STOP_TIME.getOperand());
                stopTimeFunction.setValue("8/31/2011 12:00:00 AM");

                sourceTokenFunction = new FilterFunction();
                sourceTokenFunction.setOperator(Constants.FilterOperator.EQUALS.getOperator());
                sourceTokenFunction.setOperand(Constants.FilterOperand.SOURCE_TOKEN.getOperand());
                sourceTokenFunction.setValue(cameraData[0].toString());
                filterFunctionList.add(sourceTokenFunction);

                filter.setIncludeFunctions(filterFunctionList);

                try {

                    // setStreamingProfile catches its own SetStreamProfile failures and reports
                    // them with a toast, so the viewer still opens after them. This catch handles
                    // errors from GetSourceCapability and the other calls in this block.
                    SourceCapability sourceCapability = appState.getNewCameraStationService(Constants.DEVICE_MANAGEMENT).GetSourceCapability(cameraData[0].toString());
                    setStreamingProfile(sourceCapability, cameraData[0].toString());

                    Intent i = new Intent(getApplicationContext(), MjpegViewController.class);
                    // The viewer's URL is the client's base stream URI followed by the relative
                    // URI returned by GetStreamUri.
                    i.putExtra("MjpegUrl", appState.getLocalContext().getClientInfo().getBaseStreamUri() + mediaUri.getUri());
                    i.putExtra("SourceToken", cameraData[0].toString());
                    i.putExtra("CameraName", cameraData[1].toString());
                    // Index carries the row position as a string, so the viewer receives the
                    // source's place in the list.
                    i.putExtra("Index", cameraData[2].toString());
                    startActivity(i);
                    finish();

                } catch (Exception e) {
                    Utils.LOG_ERROR(getLocalClassName(), "Set Stream Profile error");
                    // createDialog touches views, so the worker thread hands it to the UI thread.
                    runOnUiThread(new Runnable() {

                        public void run() {
                            createDialog(ERROR_DIALOG, "Set Stream Profile", "Error setting stream profile");
                        }
                    });
                }



            } catch (Exception e) {
                Utils.LOG_ERROR(getLocalClassName(), "Get Media Uri error");
                runOnUiThread(new Runnable() {

                    public void run() {
                        createDialog(ERROR_DIALOG, "Get Media Uri", "Error retrieving media uri");
                    }
                });
            }

            return null;
        }

        /**
         * Nothing here dismisses the progress dialog: on success finish() leads to onDestroy, and
         * on failure createDialog dismisses it.
         */
        protected void onPostExecute(Void v) {
            System.gc();
        }
    }

    /**
     * Walks the resolutions in the order the camera reports them and stops at the first one equal
     * to any of six Constants.Resolutions values. The order of the source list decides, not the
     * order of the tests. For example, if a camera reports [TWO_FORTY_ONE_SIXTY's value,
     * THREE_TWENTY_TWO_FORTY's value], the first is chosen. If nothing matches, bestResolution
     * stays null, no profile is sent and no toast appears.
     */
    private void setStreamingProfile(SourceCapability sourceCapability, String sourceToken) {
        display.getWidth();

        String bestResolution = null;
        for (String r : sourceCapability.getVideoResolutions()) {
            Utils.LOG(getLocalClassName(), r);
            if (r.equals(Constants.Resolutions.THREE_TWENTY_TWO_FORTY.getResolution()) ) {
                bestResolution = Constants.Resolutions.THREE_TWENTY_TWO_FORTY.getResolution();
                break;

            } else if (r.equals(Constants.Resolutions.THREE_TWENTY_TWO_HUNDRED.getResolution()) ) {
                bestResolution = Constants.Resolutions.THREE_TWENTY_TWO_HUNDRED.getResolution();
                break;

            } else if (r.equals(Constants.Resolutions.THREE_TWENTY_ONE_EIGHTY.getResolution()) ) {
                bestResolution = Constants.Resolutions.THREE_TWENTY_ONE_EIGHTY.getResolution();
                break;

            } else if (r.equals(Constants.Resolutions.TWO_FORTY_ONE_EIGHTY.getResolution()) ) {
                bestResolution = Constants.Resolutions.TWO_FORTY_ONE_EIGHTY.getResolution();
                break;

            } else if (r.equals(Constants.Resolutions.TWO_FORTY_ONE_SIXTY.getResolution()) ) {
                bestResolution = Constants.Resolutions.TWO_FORTY_ONE_SIXTY.getResolution();
                break;

            } else if (r.equals(Constants.Resolutions.ONE_SEVEN_SIX_ONE_FOUR_FOUR.getResolution()) ) {
                bestResolution = Constants.Resolutions.ONE_SEVEN_SIX_ONE_FOUR_FOUR.getResolution();
                break;
            }
        }
        Utils.LOG(getLocalClassName(), "Chosen resolution = " + bestResolution);

        // Everything but the resolution and source token comes from Constants: compression, frame
        // rate and JPEG encoding.
        StreamProfile streamProfile = new StreamProfile();
        if (bestResolution != null) {
            streamProfile.setSourceToken(sourceToken);
            streamProfile.setResolution(bestResolution);
            streamProfile.setCompression(Constants.DEFAULT_COMPRESSION);
            streamProfile.setFramerate(Constants.DEFAULT_FRAME_RATE);
            streamProfile.setVideoEncoding(Constants.JPEG);

            try {
                appState.getNewCameraStationService(Constants.MEDIA_CONFIGURATION).SetStreamProfile(streamProfile);
                Utils.LOG(getLocalClassName(), "Set stream profile SUCCESSFUL");
                // This runs on the task's worker thread, so both toasts are posted to the UI
                // thread.
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        Toast.makeText(getApplicationContext(), "Set stream profile SUCCESSFUL", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                Utils.LOG_ERROR(getLocalClassName(), "Set stream profile FAILED");
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        Toast.makeText(getApplicationContext(), "Set stream profile FAILED", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Reuses recycled row views and fills each with the source's name and address.
     */
    private class SourceAdapter extends ArrayAdapter<RecordingSource> {

        private Vector<RecordingSource> items;

        public SourceAdapter(Context context, int textViewResourceId, Vector<RecordingSource> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A new row is inflated only when the list has no recycled view to hand back.
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.source_row, null);
            }
            Utils.LOG_DEBUG(getLocalClassName(), "Number of source items : " + items.size());
            RecordingSource source = items.get(position);
            // A null source, or a row layout without either text view, leaves that field as it
            // was.
            if (source != null) {
                TextView tt = (TextView) view.findViewById(R.id.toptext);
                TextView mt = (TextView) view.findViewById(R.id.middletext);

                if (tt != null) {
                    tt.setText(source.getName());
                }

                if (mt != null) {
                    mt.setText(source.getSourceAddress());
                }

            }
            return view;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish-on-back with the logout-or-close choice.
        createDialog(YES_NO_DIALOG, "Logout", "Do you wish to logout or close?");
    }
}
