/*
 * Builds the recordings tab as a sectioned list from the recording lists the application keeps per
 * camera: each source with a list gets a header, and each of its recordings gets an entry. The
 * entry's title carries the recording token. Tapping an entry runs GetPlayBackUriTask, which
 * fetches a playback URI on a worker thread and hands it to any app that can view it. Errors
 * appear in an alert that also clears the progress dialog.
 */
package com.lanvirel.acs;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanvirel.acs.list.item.EntryAdapter;
import com.lanvirel.acs.list.item.EntryItem;
import com.lanvirel.acs.list.item.Item;
import com.lanvirel.acs.list.item.SectionItem;
import com.lanvirel.acs.model.MediaUri;
import com.lanvirel.acs.model.RecordingAttributes;
import com.lanvirel.acs.model.RecordingInformation;
import com.lanvirel.acs.model.RecordingInformationList;
import com.lanvirel.acs.model.Transport2;
import com.lanvirel.acs.utilities.Constants;
import com.lanvirel.acs.utilities.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

@SuppressWarnings("rawtypes")
public class TabRecordingsViewController extends ListActivity {

    private ProgressDialog progressDialog;
    private AlertDialog.Builder alertDialog;
    private static final int ERROR_DIALOG = 0;
    private ArrayList<RecordingAttributes> recordingAttributes;
    private AxisCameraStationApplication appState;
    /**
     * Keyed by camera name; only containsKey is used here, and the recordings themselves are
     * fetched through getRecordingInformationListByName.
     */
    private HashMap<String, RecordingInformationList> allRecordingInformationLists;
    private Vector<RecordingInformation> currentRecordingList;
    private String cameraNames[];
    private RecordingAttributes attr;
    private Date startTime, endTime;
    private String token;
    /**
     * List positions index straight into this list, so onListItemClick can tell sections from
     * entries.
     */
    private ArrayList<Item> items = new ArrayList<Item>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = (AxisCameraStationApplication) getApplication();

        // One name per source. A camera without recordings has no list and gets no section.
        cameraNames = new String[appState.getSourceList().getRecordingSources().size()];

        // When the application holds no recording lists, items stays empty and the list shows
        // nothing.
        if (appState.getAllRecordingInformationLists().size() > 0) {
            allRecordingInformationLists = appState.getAllRecordingInformationLists();
            Utils.LOG_DEBUG(getLocalClassName(), "Total recording lists: " + allRecordingInformationLists.size());

            recordingAttributes = new ArrayList<RecordingAttributes>();

            for (int i = 0; i < cameraNames.length; i++) {
                cameraNames[i] = appState.getSourceList().getRecordingSources().get(i).getName();
                if (!allRecordingInformationLists.containsKey(cameraNames[i])) continue;

                items.add(new SectionItem(cameraNames[i]));

                currentRecordingList = appState.getRecordingInformationListByName(cameraNames[i]);
                for (int j = 0; j < currentRecordingList.size(); j++) {
                    attr = currentRecordingList.get(j).getAttributes();
                    token = currentRecordingList.get(j).getRecordingToken();


                    startTime = attr.getStartTime();

                    // The title slot holds the recording token, which onListItemClick later passes
                    // to the playback task. toLocaleString formats the start time in the device
                    // locale.
                    items.add(new EntryItem(token , "Start Time: " + startTime.toLocaleString() ));
                }
            }
        }

        Utils.LOG_DEBUG(getLocalClassName(), "Total recordings: " + items.size());
        
        EntryAdapter adapter = new EntryAdapter(this, items);

        setListAdapter(adapter);

        progressDialog = new ProgressDialog(this);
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
        System.gc();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Section headers are skipped; only entries start a playback lookup.
        if (!items.get(position).isSection()){
            EntryItem item = (EntryItem) items.get(position);

            new GetPlayBackUriTask().execute(item.title);

        }
    }

    private class GetPlayBackUriTask extends AsyncTask<String, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
            Utils.LOG_DEBUG(getLocalClassName(), "GetPlayBackUriTask started");
            startProgressDialog("Loading recording..");
        }

        protected Void doInBackground(String... recordingToken) {

            // The chain is RTSP over HTTP over TCP; GetPlaybackUri receives the outer RTSP
            // transport.
            Transport2 tcpTransport = new Transport2();
            tcpTransport.setProtocol(Constants.TransportProtocol.TCP.getProtocol());
            Transport2 httpTransport = new Transport2();
            httpTransport.setProtocol(Constants.TransportProtocol.HTTP.getProtocol());
            httpTransport.setTunnel(tcpTransport);
            Transport2 rtspTransport = new Transport2();
            rtspTransport.setProtocol(Constants.TransportProtocol.RTSP.getProtocol());
            rtspTransport.setTunnel(httpTransport);

            try {
                MediaUri mediaUri = appState.getNewStorageService(Constants.STORAGE_PLAYBACK).GetPlaybackUri(recordingToken[0].toString(), rtspTransport);

                // The relative URI is joined to the client's base RTSP URI.
                String playBackUri = appState.getLocalContext().getClientInfo().getBaseRTSPStreamUri() + mediaUri.getUri();

                Utils.LOG_DEBUG(getLocalClassName(), "PlayBackUri: " + playBackUri);

                Uri uri = Uri.parse(playBackUri);

                // If no installed app handles ACTION_VIEW for this URI, startActivity throws
                // ActivityNotFoundException, and the catch below reports it.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));

            } catch (final Exception ex) {
                Utils.LOG_WARNING(getLocalClassName(), "Get PlayBack Uri error");
                Utils.LOG_ERROR(getLocalClassName(), ex.getMessage());
                runOnUiThread(new Runnable() {

                    public void run() {
                        // ex is final so the Runnable can read it; a null message gives a dialog
                        // with no body text.
                        createDialog(ERROR_DIALOG, "Get PlayBack Uri error", ex.getMessage());
                    }
                });
            }

            return null;
        }

        /**
         * Clears the progress dialog after success; after a failure createDialog has usually
         * dismissed it already, which is what the isShowing check allows for.
         */
        protected void onPostExecute(Void v) {
            if (progressDialog.isShowing()) {
                stopProgressDialog();
            }
        }
    }

    private void startProgressDialog(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void stopProgressDialog() {
        progressDialog.dismiss();
    }

    private void createDialog(int dialogType, String errorTitle, String errorMessage) {
        progressDialog.dismiss();
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.warning_icon);
        alertDialog.setTitle(errorTitle);
        alertDialog.setMessage(errorMessage);

        switch (dialogType) {
            case ERROR_DIALOG:
                alertDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        if (progressDialog.isShowing()) {
                            stopProgressDialog();
                        }
                    }
                });
                break;

            default:
                break;
        }

        alertDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        System.gc();
    }
}
