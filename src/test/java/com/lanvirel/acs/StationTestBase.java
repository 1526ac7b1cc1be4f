package com.lanvirel.acs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanvirel.acs.users.ClientInfo;
import com.lanvirel.acs.users.LocalContext;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import station.Station;

/**
 * Starts the station stand-in on a free pair of ports for each test and gives the steps a person
 * or the host would take: wait for the app's background work, follow the activity it starts.
 */
public abstract class StationTestBase {

    protected Station station;
    protected AxisCameraStationApplication app;

    @Before
    public void startStation() throws Exception {
        station = new Station(freePortPair(), "admin", "secret", new File("stubs/station/station.xml"));
        station.start();
        app = (AxisCameraStationApplication) RuntimeEnvironment.getApplication();
        // LocalContext keeps one instance in a static field; each test starts without a login.
        Field shared = LocalContext.class.getDeclaredField("localContext");
        shared.setAccessible(true);
        shared.set(null, null);
        app.setLocalContext(LocalContext.restoreContext(app));
    }

    @After
    public void stopStation() {
        station.stop();
    }

    private static int freePortPair() throws Exception {
        while (true) {
            try (ServerSocket first = new ServerSocket(0)) {
                int port = first.getLocalPort();
                try (ServerSocket second = new ServerSocket(port + 1)) {
                    return port;
                } catch (Exception taken) {
                    // try another pair
                }
            }
        }
    }

    /** Sets the login the app would hold after connecting, optionally saved as a person ticks "save". */
    protected void login(String password, boolean saved) {
        LocalContext localContext = app.getLocalContext();
        localContext.setClientInfo(new ClientInfo(app, "127.0.0.1", station.port, "admin", password));
        if (saved) {
            localContext.persistClientInfo();
        }
    }

    /** Logs in through the login screen as a person would; the app then starts the tab screen. */
    protected void logInThroughLoginScreen() {
        connect(Robolectric.buildActivity(ServerLoginViewController.class).setup().get(),
                "127.0.0.1", String.valueOf(station.port), "admin", "secret");
    }

    /** Fills in the login form and taps Connect. */
    protected static void connect(ServerLoginViewController screen, String host, String port, String user, String password) {
        ((EditText) screen.findViewById(R.id.editTextIpAddress)).setText(host);
        ((EditText) screen.findViewById(R.id.editTextPort)).setText(port);
        ((EditText) screen.findViewById(R.id.editTextUserName)).setText(user);
        ((EditText) screen.findViewById(R.id.editTextPassword)).setText(password);
        screen.findViewById(R.id.buttonConnect).performClick();
    }

    /** Runs the main looper until the condition holds, as the app's threads report back. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected Intent waitForStartedActivity(Class<? extends Activity> activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(activity.getSimpleName() + " to be started", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && !activity.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                next = shadowOf(app).getNextStartedActivity();
            }
            started[0] = next;
            return next != null;
        });
        return started[0];
    }

    /** Does what the host does when the app starts an activity: creates and shows it. */
    protected <T extends Activity> ActivityController<T> open(Class<T> activity) throws InterruptedException {
        return Robolectric.buildActivity(activity, waitForStartedActivity(activity)).setup();
    }

    protected static AlertDialog waitForDialog(String title) throws InterruptedException {
        waitFor("dialog " + title, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
