/*
 * Drives the login screen, the tab screen and the recordings tab against the local Station, and
 * follows each started activity by its intent as the host would. Each test first taps Connect
 * through logInThroughLoginScreen; open() then builds TabHostViewController from the intent the
 * app started. The checks cover the tab specs the TabHost records, the camera rows built from the
 * station's sources, and what tapping a camera sends to the station and puts in the live-view
 * intent. They also cover the Logout dialog reached by Back and how recordings are grouped under
 * camera sections and played through an ACTION_VIEW intent.
 */
package com.lanvirel.acs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanvirel.acs.users.LocalContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabScreenTest extends StationTestBase {

    /**
     * Text of the TextView with this id inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabScreenListsCamerasAndTappingOneOpensItsLiveView() throws Exception {
        logInThroughLoginScreen();
        TabHostViewController tabs = open(TabHostViewController.class).get();
        // Robolectric's TabHost records the tabs instead of drawing them.
        TabHost tabHost = tabs.getTabHost();
        // The cameras tab uses this activity's own android.R.id.list as content. The settings tab
        // instead holds an intent for TabSettingsViewController.
        assertEquals("Cameras", shadowOf(shadowOf(tabHost).getSpecByTag("cameras")).getIndicatorLabel());
        assertEquals(android.R.id.list, shadowOf(shadowOf(tabHost).getSpecByTag("cameras")).getContentViewId());
        assertEquals(TabSettingsViewController.class.getName(),
                shadowOf(shadowOf(tabHost).getSpecByTag("settings")).getContentAsIntent().getComponent().getClassName());

        ListView list = (ListView) tabs.findViewById(android.R.id.list);
        // One row per camera; position 1 is the second camera.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Parking", text(row, R.id.toptext));
        assertEquals("parking-cam.local", text(row, R.id.middletext));

        // Clearing the log lets the checks below see only the calls caused by the tap.
        station.calls.clear();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent live = waitForStartedActivity(MjpegViewController.class);
        // The station's GetStreamUri gives only the relative path mjpeg/cam1. The app supplies the
        // host and the MJPEG port, which is one above the SOAP port.
        assertEquals("http://127.0.0.1:" + (station.port + 1) + "/mjpeg/cam1", live.getStringExtra("MjpegUrl"));
        assertEquals("cam1", live.getStringExtra("SourceToken"));
        assertEquals("Entrance", live.getStringExtra("CameraName"));
        // Index carries the tapped position as a string, here row 0.
        assertEquals("0", live.getStringExtra("Index"));
        // isPtz is set by the time the live view starts. The zoom=0 call that follows adds nothing
        // in the station and only reports pan, tilt and zoom, so all zeros show the camera was not
        // moved.
        assertTrue(app.isPtz());
        // Probing for PTZ leaves the camera where it was.
        assertEquals("pan=0,tilt=0,zoom=0", app.getNewCameraStationService("webservice/CameraStation/MediaConfiguration")
                .SetPtzControlOperation("cam1", "zoom=0"));
        // cam1 lists 640x480 first; the app takes the first resolution it knows.
        assertTrue(station.calls.toString(), station.calls.stream().anyMatch(c -> c.startsWith("SetStreamProfile") && c.contains("Resolution=320x240")));
        // After starting the live view the tab screen finishes itself; waitFor runs the looper
        // until it has.
        waitFor("the tab screen to close", tabs::isFinishing);
    }

    @Test
    public void cameraWithoutPtzOpensLiveViewWithoutPtz() throws Exception {
        logInThroughLoginScreen();
        TabHostViewController tabs = open(TabHostViewController.class).get();
        ListView list = (ListView) tabs.findViewById(android.R.id.list);
        // Row 1 is cam2, whose ptz setting is not true, so the station faults on any PTZ command
        // and the app's flag ends false.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("cam2", waitForStartedActivity(MjpegViewController.class).getStringExtra("SourceToken"));
        assertFalse(app.isPtz());
    }

    @Test
    public void backOffersLogoutWhichForgetsTheSavedLogin() throws Exception {
        logInThroughLoginScreen();
        TabHostViewController tabs = open(TabHostViewController.class).get();
        // A fresh restoreContext finds a login saved by the login screen, so there is something
        // for logout to forget.
        assertTrue(LocalContext.restoreContext(app).clientInfoExists());
        tabs.onBackPressed();
        // Back does not close the screen at once; it shows a dialog titled Logout, and its
        // positive button logs out.
        waitForDialog("Logout").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForStartedActivity(ServerLoginViewController.class);
        // After logout a fresh restoreContext finds no saved login.
        assertFalse(LocalContext.restoreContext(app).clientInfoExists());
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void recordingsTabListsRecordingsPerCameraAndPlaysOne() throws Exception {
        logInThroughLoginScreen();
        TabHostViewController tabs = open(TabHostViewController.class).get();
        // The host starts the Recordings tab's activity from the intent the tab holds.
        Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("recordings")).getContentAsIntent();
        // Building the activity from the tab's own intent gives it the same extras the tab would
        // pass.
        TabRecordingsViewController recordings = Robolectric.buildActivity(TabRecordingsViewController.class, tab).setup().get();
        ListAdapter adapter = recordings.getListView().getAdapter();
        // Parking has no recordings and no section; the cameras after it keep theirs, in order.
        assertEquals(8, adapter.getCount());
        // The header rows sit at 0, 3 and 6 and the count is 8, so Entrance has entries at 1 and
        // 2, Warehouse at 4 and 5, and Lobby at 7.
        assertEquals("Entrance", text(adapter.getView(0, null, null), R.id.list_item_section_text));
        View entry = adapter.getView(1, null, null);
        assertEquals("rec1", text(entry, R.id.list_item_entry_title));
        // The summary shows the recording's start time after a "Start Time: " label.
        assertTrue(text(entry, R.id.list_item_entry_summary).startsWith("Start Time: "));
        assertEquals("Warehouse", text(adapter.getView(3, null, null), R.id.list_item_section_text));
        assertEquals("Lobby", text(adapter.getView(6, null, null), R.id.list_item_section_text));

        ListView list = recordings.getListView();
        // The header tap at 0 must start no playback. Only the entry tap at 1 asks the station for
        // a URI, which the closing count of one GetPlaybackUri call confirms.
        list.performItemClick(adapter.getView(0, null, list), 0, 0);
        list.performItemClick(adapter.getView(1, null, list), 1, 1);
        // Intents that are not ACTION_VIEW are skipped. The first view intent must carry rec1's
        // rtsp URI on the port one above the SOAP port.
        waitFor("the playback URI to reach a player", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || !Intent.ACTION_VIEW.equals(next.getAction())) {
                return false;
            }
            assertEquals("rtsp://127.0.0.1:" + (station.port + 1) + "/playback/rec1", next.getDataString());
            return true;
        });
        assertEquals(1, station.calls.stream().filter(c -> c.startsWith("GetPlaybackUri")).count());
    }
}
