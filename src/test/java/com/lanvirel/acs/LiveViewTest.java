/*
 * Tests the live camera view, the camera list and the one-frame MJPEG task against the station
 * that StationTestBase runs. Streams come either from the station's MJPEG port or from a one-shot
 * socket server built here from hand-made multipart bodies. Each test drives the activity through
 * its ActivityController, then polls with waitFor until the expected frame, call or started
 * activity appears. Most tests end with pause so the stream stops before the next test. PTZ moves
 * and stream URI requests are checked through the text of station.calls.
 */
package com.lanvirel.acs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirel.acs.mjpeg.MjpegTask;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveViewTest extends StationTestBase {

    /**
     * The station serves MJPEG on the port right after its web service port, with one path per
     * camera.
     */
    private String streamUrl(String camera) {
        return "http://127.0.0.1:" + (station.port + 1) + "/mjpeg/" + camera;
    }

    /** Opens the live view with the extras the tab screen and the camera list give it. */
    private ActivityController<MjpegViewController> liveView(String url, String camera, String name, String index) {
        // Every extra is a String, including Index, which the tests later compare with the list
        // position kept in the app.
        Intent intent = new Intent(app, MjpegViewController.class)
                .putExtra("MjpegUrl", url).putExtra("SourceToken", camera)
                .putExtra("CameraName", name).putExtra("Index", index);
        return Robolectric.buildActivity(MjpegViewController.class, intent).setup();
    }

    /**
     * Returns null until a frame has been decoded into a BitmapDrawable, so waitFor can poll on
     * it.
     */
    private static Bitmap shownFrame(MjpegViewController view) {
        ImageView camera = (ImageView) view.findViewById(R.id.cameraView);
        return camera.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) camera.getDrawable()).getBitmap() : null;
    }

    /**
     * Sends only a down at the start point and an up at the end point 100 ms later, with no move
     * events between them. The direction of the swipe comes from these two points alone.
     */
    private static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * Each part header uses the boundary "part" that serveStream announces in its Content-Type.
     */
    private static final byte[] PART = "--part\r\nContent-Type: image/jpeg\r\n\r\n".getBytes(StandardCharsets.US_ASCII);

    /**
     * Encodes a black image of the given size, so its decoded width shows which frame the view
     * shows.
     */
    private static byte[] jpeg(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** A camera of the test's own on this machine: answers one request with the body, and ends the stream once let go. */
    private static String serveStream(ByteArrayOutputStream body, CountDownLatch letGo) throws IOException {
        // Port 0 lets the system pick a free port, and the backlog of 1 fits the single request
        // this server accepts.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (ServerSocket listening = server; Socket client = listening.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
                // Reads request lines up to the blank line that ends the headers; the request
                // itself is not checked.
                while (!request.readLine().isEmpty()) {
                    // skip the request's headers
                }
                OutputStream out = client.getOutputStream();
                // HTTP/1.0 with no Content-Length means the body runs until the socket closes.
                out.write("HTTP/1.0 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=part\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                body.writeTo(out);
                out.flush();
                // The connection stays open until the latch is released. A latch of 0 closes it
                // right after the body, which ends the stream, while a latch of 1 holds it open.
                letGo.await();
            } catch (IOException | InterruptedException e) {
                // the test has ended
            }
        }).start();
        // The path is not checked by this server; any request gets the same body.
        return "http://127.0.0.1:" + server.getLocalPort() + "/mjpeg";
    }

    /**
     * Matches on a substring, so the expected text can be any part of the recorded call, such as
     * "PtzCommand=move=left".
     */
    private void waitForCall(String call) throws InterruptedException {
        waitFor(call, () -> station.calls.stream().anyMatch(c -> c.contains(call)));
    }

    @Test
    public void ptzLiveViewShowsFramesSendsPtzAndBackStoresThumbnail() throws Exception {
        // The second argument of login is false here; the tests that need the saved login on disk
        // pass true.
        login("secret", false);
        app.setPtz(true);
        // Index "2" is the list position that the thumbnail is stored under when the view is left.
        ActivityController<MjpegViewController> controller = liveView(streamUrl("cam1"), "cam1", "Entrance", "2");
        MjpegViewController view = controller.get();
        waitFor("a decoded frame", () -> shownFrame(view) != null);
        // The station's cam1 stream has frames 640 pixels wide.
        assertEquals(640, shownFrame(view).getWidth());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tableRowZoomControls).getVisibility());
        assertEquals("Entrance", ((TextView) view.findViewById(R.id.textViewCameraName)).getText().toString());

        View camera = view.findViewById(R.id.cameraView);
        // From x 300 to x 50 on the same row is a leftward swipe. The next three swipes cover
        // right, down and up, each checked against the PTZ command the station receives.
        swipe(camera, 300, 100, 50, 100);
        waitForCall("PtzCommand=move=left");
        swipe(camera, 50, 100, 300, 100);
        waitForCall("PtzCommand=move=right");
        swipe(camera, 100, 50, 100, 300);
        waitForCall("PtzCommand=move=down");
        swipe(camera, 100, 300, 100, 50);
        waitForCall("PtzCommand=move=up");
        view.findViewById(R.id.imageViewZoomIn).performClick();
        waitForCall("PtzCommand=zoom=1000");
        view.findViewById(R.id.imageViewZoomOut).performClick();
        waitForCall("PtzCommand=zoom=-1000");

        // Leaving for the camera list stores a thumbnail of the current frame at the list index
        // passed in as Index, here 2. The thumbnail is scaled to 63 by 47.
        view.findViewById(R.id.buttonCameras).performClick();
        waitForStartedActivity(ListViewController.class);
        Bitmap thumbnail = app.getListViewImages().get(2);
        assertEquals(63, thumbnail.getWidth());
        assertEquals(47, thumbnail.getHeight());
        assertTrue(view.isFinishing());
        // Pausing stops the stream so its reading does not outlive the test.
        controller.pause();
    }

    @Test
    public void liveViewWithoutPtzHidesZoomRowAndTurningSwitchesLayout() throws Exception {
        login("secret", false);
        app.setPtz(false);
        // cam2 on the station has a stream; PTZ is off through the app flag, not because of the
        // camera.
        ActivityController<MjpegViewController> controller = liveView(streamUrl("cam2"), "cam2", "Parking", "1");
        MjpegViewController view = controller.get();
        waitFor("a decoded frame", () -> shownFrame(view) != null);
        assertEquals(View.GONE, view.findViewById(R.id.tableRowZoomControls).getVisibility());
        // With PTZ off, this swipe must send nothing; the last assertion checks that no
        // SetPtzControlOperation call was made.
        swipe(view.findViewById(R.id.cameraView), 300, 100, 50, 100);

        Configuration landscape = new Configuration(view.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // In landscape the title shows the camera name and the separate name row is hidden.
        // Turning back to portrait restores the fixed "Live stream" title.
        controller.configurationChange(landscape);
        assertEquals("Parking", ((TextView) view.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tableRowCameraName).getVisibility());
        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        assertEquals("Live stream", ((TextView) view.findViewById(R.id.textViewTitle)).getText().toString());
        controller.pause();
        assertTrue(station.calls.stream().noneMatch(c -> c.startsWith("SetPtzControlOperation")));
    }

    @Test
    public void failedStreamReconnectsAndResumeGetsFreshStreamUri() throws Exception {
        login("secret", false);
        int closedPort;
        // Binding and then closing a socket gives a port that, most likely, nothing listens on, so
        // the first connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ActivityController<MjpegViewController> controller =
                liveView("http://127.0.0.1:" + closedPort + "/mjpeg/cam3", "cam3", "Warehouse", "2");
        MjpegViewController view = controller.get();
        waitFor("a frame after reconnecting", () -> shownFrame(view) != null);
        // After the failure the view asks the station for a fresh stream URI once, with HTTP over
        // TCP, and its frames then arrive from the returned URL.
        assertEquals(1, station.calls.stream().filter(c -> c.equals("GetStreamUri SourceToken=cam3 Protocol=HTTP Protocol=TCP")).count());

        controller.pause();
        ((ImageView) view.findViewById(R.id.cameraView)).setImageDrawable(null);
        controller.resume();
        waitFor("a frame after resuming", () -> shownFrame(view) != null);
        // Resuming asks for the stream URI again, not reusing the earlier one, so the count of
        // requests for cam3 rises to 2.
        assertEquals(2, station.calls.stream().filter(c -> c.startsWith("GetStreamUri SourceToken=cam3")).count());
        controller.pause();
    }

    @Test
    public void frameLargerThanTheBufferIsSkippedAndTheStreamEndsQuietly() throws Exception {
        login("secret", false);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The first part holds 2000 zero bytes, then the three bytes of a JPEG start marker, then
        // zero padding.
        body.write(PART);
        body.write(new byte[2000]);
        body.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        // The oversized frame ends just past the point where the parser restarts its 512 KiB buffer.
        body.write(new byte[524788 - body.size()]);
        // Three small 16 by 12 frames follow the oversized one, and the trailing "\r\n--part"
        // closes the last of them.
        for (int i = 0; i < 3; i++) {
            body.write("\r\n".getBytes(StandardCharsets.US_ASCII));
            body.write(PART);
            body.write(jpeg(16, 12));
        }
        body.write("\r\n--part".getBytes(StandardCharsets.US_ASCII));
        ActivityController<MjpegViewController> controller =
                liveView(serveStream(body, new CountDownLatch(0)), "cam1", "Entrance", "0");
        MjpegViewController view = controller.get();
        waitFor("the frame after the oversized one", () -> shownFrame(view) != null);
        assertEquals(16, shownFrame(view).getWidth());
        // The half-second wait and the looper run give an error toast, if any, time to be posted
        // before the check that there is none.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        controller.pause();
    }

    @Test
    public void resumedStreamDropsTheUnfinishedFrameOfTheOldOne() throws Exception {
        login("secret", false);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // A single part with a whole JPEG but no following boundary stays unfinished, since the
        // parser has no boundary to end it.
        body.write(PART);
        body.write(jpeg(16, 12));
        CountDownLatch letGo = new CountDownLatch(1);
        ActivityController<MjpegViewController> controller = liveView(serveStream(body, letGo), "cam1", "Entrance", "0");
        MjpegViewController view = controller.get();
        // Waits until view.total equals the number of bytes served. The latch keeps the connection
        // open meanwhile, so the stream does not end there.
        waitFor("the unfinished frame to be read", () -> view.total == body.size());
        controller.pause();
        // The old server is released only after the pause, so its stream ends while the view is
        // paused.
        letGo.countDown();
        controller.resume();
        waitFor("a frame after resuming", () -> shownFrame(view) != null);
        // The resumed stream comes from the station's cam1, 640 pixels wide. Seeing that width,
        // and not 16, shows the leftover bytes of the old frame were dropped.
        assertEquals(640, shownFrame(view).getWidth());
        controller.pause();
    }

    @Test
    public void cameraListShowsCamerasWithThumbnailsAndOpensLiveView() throws Exception {
        logInThroughLoginScreen();
        waitForStartedActivity(TabHostViewController.class);
        // Set after the tab screen opens and before the list is built, so row 1 must pick up this
        // bitmap.
        app.setListViewImageAtIndex(1, Bitmap.createBitmap(63, 47, Bitmap.Config.ARGB_8888));
        ListViewController list = Robolectric.buildActivity(ListViewController.class).setup().get();
        ListView rows = list.getListView();
        // The station lists four cameras, one row each.
        assertEquals(4, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("Parking", ((TextView) row.findViewById(R.id.toptext)).getText().toString());
        assertEquals("parking-cam.local", ((TextView) row.findViewById(R.id.middletext)).getText().toString());
        assertEquals(app.getListViewImages().get(1),
                ((BitmapDrawable) ((ImageView) row.findViewById(R.id.cameraListSplash)).getDrawable()).getBitmap());

        // Clicking row 2 opens the live view for cam3 with that position as its Index, records it
        // as the list index, and probes the camera for PTZ.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        Intent live = waitForStartedActivity(MjpegViewController.class);
        assertEquals(streamUrl("cam3"), live.getStringExtra("MjpegUrl"));
        assertEquals("2", live.getStringExtra("Index"));
        assertEquals(2, app.getListIndex());
        assertTrue(app.isPtz());
        // Probing for PTZ leaves the camera where it was.
        assertEquals("pan=0,tilt=0,zoom=0", app.getNewCameraStationService("webservice/CameraStation/MediaConfiguration")
                .SetPtzControlOperation("cam3", "zoom=0"));
    }

    @Test
    public void cameraListLogoutAsksFirstAndCloseOrBackFinishes() throws Exception {
        logInThroughLoginScreen();
        waitForStartedActivity(TabHostViewController.class);
        ListViewController list = Robolectric.buildActivity(ListViewController.class).setup().get();
        list.findViewById(R.id.buttonLogout).performClick();
        waitForDialog("Logout").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isFinishing());
        list.findViewById(R.id.buttonLogout).performClick();
        waitForDialog("Logout").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForStartedActivity(ServerLoginViewController.class);
        assertTrue(list.isFinishing());

        ListViewController closed = Robolectric.buildActivity(ListViewController.class).setup().get();
        closed.findViewById(R.id.buttonClose).performClick();
        assertTrue(closed.isFinishing());
        ListViewController left = Robolectric.buildActivity(ListViewController.class).setup().get();
        left.onBackPressed();
        assertTrue(left.isFinishing());
    }

    /**
     * The task connects by itself and needs no login or activity.
     */
    @Test
    public void mjpegTaskReturnsOneFrameOrNullWithoutMjpeg() throws Exception {
        Bitmap still = new MjpegTask(streamUrl("cam4")).call();
        assertNotNull(still);
        // Decoded at half size: cam4 streams 320x200.
        assertEquals(160, still.getWidth());
        // A path with no camera behind it makes the task return null instead of a frame.
        assertNull(new MjpegTask("http://127.0.0.1:" + (station.port + 1) + "/mjpeg/none").call());
    }
}
