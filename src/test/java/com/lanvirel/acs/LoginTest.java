/*
 * Tests logging in, both from the launcher with a saved login and from the login form, against the
 * station that StationTestBase runs. The tests check the screens opened or finished, the dialogs
 * shown, and the web service calls the station records in order. A saved login lives in the
 * ClientInfo file that LocalContext reads back. Network state is faked through the
 * ConnectivityManager shadow, and the station is stopped and restarted to test the retry dialog.
 */
package com.lanvirel.acs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;

import com.lanvirel.acs.users.LocalContext;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.os.Environment;

import station.Station;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StationTestBase {

    /**
     * setup runs the activity through create, start and resume, so its views and listeners are
     * ready to click.
     */
    private ServerLoginViewController loginScreen() {
        return Robolectric.buildActivity(ServerLoginViewController.class).setup().get();
    }

    @Test
    public void launcherWithoutSavedLoginOpensLoginScreen() throws Exception {
        // With no ClientInfo file the launcher starts the login screen and finishes itself.
        MainViewController main = Robolectric.buildActivity(MainViewController.class).setup().get();
        waitForStartedActivity(ServerLoginViewController.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginListsCamerasLoadsRecordingsSavesLoginAndOpensTabScreen() throws Exception {
        ServerLoginViewController screen = loginScreen();
        // Saving the login is checked by default, so a successful login leaves ClientInfo behind.
        assertTrue(((CheckBox) screen.findViewById(R.id.checkBoxSaveCredentials)).isChecked());
        connect(screen, "127.0.0.1", String.valueOf(station.port), "admin", "secret");

        waitForStartedActivity(TabHostViewController.class);
        waitFor("the login screen to close", screen::isFinishing);
        assertEquals(4, app.getSourceList().getRecordingSources().size());
        assertEquals(2, app.getRecordingInformationListByName("Entrance").size());
        // Calls are recorded in order: the version check comes first, then the source list. The
        // sixth call lists the recordings of cam4.
        assertTrue(station.calls.get(0).startsWith("GetVersion"));
        assertTrue(station.calls.get(1).startsWith("ListSources"));
        assertTrue(station.calls.get(5).startsWith("ListRecordings") && station.calls.get(5).contains("Value=cam4"));
        assertTrue(LocalContext.restoreContext(app).clientInfoExists());
    }

    @Test
    public void loginFormRefusesMissingOrBadInput() throws Exception {
        ServerLoginViewController screen = loginScreen();
        // An empty host gives the message that names all four fields.
        connect(screen, "", "8080", "admin", "secret");
        assertEquals("Please include host address, port, user name and password.",
                shadowOf(waitForDialog("Parameters required")).getMessage().toString());
        // The trailing dot makes the host fail to resolve, and the port of eleven digits is
        // refused as invalid.
        connect(screen, "127.0.0.1.", "8080", "admin", "secret");
        waitForDialog("Unable to resolve host");
        connect(screen, "127.0.0.1", "99999999999", "admin", "secret");
        waitForDialog("Invalid port");
        // A password of one space is refused, with a message that leaves out the host, which is
        // filled in.
        connect(screen, "127.0.0.1", "8080", "admin", " ");
        assertEquals("Please include port, user name and password.",
                shadowOf(waitForDialog("Parameters required")).getMessage().toString());
        // None of the refused forms reaches the station.
        assertTrue(station.calls.isEmpty());
    }

    @Test
    public void wrongPasswordGivesLoginFailedAndSavesNothing() throws Exception {
        ServerLoginViewController screen = loginScreen();
        connect(screen, "127.0.0.1", String.valueOf(station.port), "admin", "wrong");
        waitForDialog("Login failed");
        assertFalse(screen.isFinishing());
        // The failure lands in the log on shared external storage, which keeps no login details.
        String log = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Cam Station/log.txt").toPath()));
        // The log must hold the 401 status but not the host or the user name.
        assertTrue(log, log.contains("401"));
        assertFalse(log, log.contains("127.0.0.1") || log.contains("admin"));
        assertFalse(LocalContext.restoreContext(app).clientInfoExists());
        // Nothing is recorded in station.calls for the refused login.
        assertTrue(station.calls.isEmpty());
    }

    @Test
    public void closeFinishesLoginScreen() {
        ServerLoginViewController screen = loginScreen();
        screen.findViewById(R.id.buttonClose).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void launcherWithSavedLoginConnectsAndOpensTabScreen() throws Exception {
        // Passing true saves the login, so the launcher finds ClientInfo and connects without the
        // form.
        login("secret", true);
        MainViewController main = Robolectric.buildActivity(MainViewController.class).setup().get();
        waitForStartedActivity(TabHostViewController.class);
        waitFor("the launcher to close", main::isFinishing);
        // Three of the cameras have recording lists once the launcher finishes loading.
        assertEquals(3, app.getAllRecordingInformationLists().size());
    }

    @Test
    public void launcherWithCorruptSavedLoginOpensLoginScreen() throws Exception {
        // ClientInfo holds text that does not read back as a saved login, so the launcher falls
        // back to the login screen without calling the station.
        Files.write(new File(app.getFilesDir(), "ClientInfo").toPath(), "not a saved login".getBytes());
        MainViewController main = Robolectric.buildActivity(MainViewController.class).setup().get();
        open(ServerLoginViewController.class);
        assertTrue(main.isFinishing());
        assertTrue(station.calls.isEmpty());
    }

    @Test
    public void launcherOffersRetryWhileStationIsDown() throws Exception {
        login("secret", true);
        // With the station down, listing sources fails and the launcher offers a retry dialog; No
        // closes the launcher.
        station.stop();
        MainViewController main = Robolectric.buildActivity(MainViewController.class).setup().get();
        waitForDialog("List sources").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor("No to close the screen", main::isFinishing);

        // Clearing the recorded dialogs makes waitForDialog find the second launcher's dialog
        // instead of the first one's.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainViewController.class).setup();
        AlertDialog retry = waitForDialog("List sources");
        // The new station takes the same port, credentials and stub data, so Yes on the retry
        // dialog reaches it.
        station = new Station(station.port, "admin", "secret", new File("stubs/station/station.xml"));
        station.start();
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForStartedActivity(TabHostViewController.class);
    }

    @Test
    public void launcherWithoutNetworkShowsNetworkDialog() throws Exception {
        login("secret", true);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both Wi-Fi and mobile report disconnected, so the launcher stops at the network dialog
        // before any call.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Robolectric.buildActivity(MainViewController.class).setup();
        waitForDialog("Network error");
        assertTrue(station.calls.isEmpty());
    }

    @Test
    public void deviceWithoutMobileRadioAndWifiDownGetsNetworkDialog() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // A null entry for mobile stands for a device with no mobile radio. The network check must
        // then rely on Wi-Fi alone rather than fail on the missing entry.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connect(loginScreen(), "127.0.0.1", String.valueOf(station.port), "admin", "secret");
        waitForDialog("Network error");
        assertFalse(app.isNetworkConnectedMobile());
        assertTrue(station.calls.isEmpty());
    }
}
