/*
 * Runs the service clients against the Station started by StationTestBase and checks four
 * outcomes. Synchronous calls return parsed model objects. Station faults raise
 * SoapFaultException. A refused login raises a plain exception and leaves the station's call log
 * empty. Asynchronous calls return at once and hand the result or the error to handler callbacks,
 * which waitFor collects by running the main looper. Each test stores a login with login() before
 * it builds a service.
 */
package com.lanvirel.acs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanvirel.acs.camerastation.CameraStationService;
import com.lanvirel.acs.model.MediaUri;
import com.lanvirel.acs.model.RecordingSourceList;
import com.lanvirel.acs.model.Transport;
import com.lanvirel.acs.storage.StorageService;
import com.lanvirel.acs.storage.StorageServiceAsync;
import com.neurospeech.wsclient.SoapFaultException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends StationTestBase {

    @Test
    public void syncCallPostsWithLoginAndReturnsTypedResult() throws Exception {
        // With saved false the login is set only on the app's LocalContext and is not persisted.
        login("secret", false);
        StorageService service = app.getNewStorageService("webservice/Storage/StorageBasic");
        // Skip=1 and Take=2 ask for the second and third cameras. Total still counts every camera,
        // so the test expects 4 in total with 2 returned, the first being cam2.
        RecordingSourceList sources = service.ListSources(null, 1, 2);
        assertEquals(Integer.valueOf(4), sources.getTotal());
        assertEquals(2, sources.getRecordingSources().size());
        assertEquals("cam2", sources.getRecordingSources().get(0).getToken());
        assertEquals("Warehouse", sources.getRecordingSources().get(1).getName());
        // Each test starts a new Station, so get(0) is the first authorised call of this test.
        assertEquals("ListSources Skip=1 Take=2", station.calls.get(0));
    }

    @Test
    public void soapFaultRaisesSoapFaultException() throws Exception {
        login("secret", false);
        CameraStationService service = app.getNewCameraStationService("webservice/CameraStation/MediaConfiguration");
        try {
            // The station faults when the camera's ptz flag is not set. Its message names the
            // token, which the assertion looks for.
            service.SetPtzControlOperation("cam2", "move=left");
            fail("a camera without PTZ answers with a fault");
        } catch (SoapFaultException fault) {
            assertTrue(fault.getFaultString(), fault.getFaultString().contains("cam2"));
        }
        try {
            // An unknown SourceToken fails the station's camera lookup with a fault naming that
            // token.
            service.GetStreamUri("cam9", new Transport());
            fail("an unknown camera answers with a fault");
        } catch (SoapFaultException fault) {
            assertTrue(fault.getFaultString(), fault.getFaultString().contains("cam9"));
        }
    }

    @Test
    public void wrongLoginRaisesWithoutReachingTheStation() throws Exception {
        login("wrong", false);
        // SoapFaultException is caught first, so a fault fails the test instead of passing through
        // the general catch. The station answers a bad Basic login with 401 and a plain-text body,
        // not a fault envelope.
        try {
            app.getNewStorageService("webservice/Storage/StorageBasic").ListSources(null, 0, 100);
            fail("the station refuses a wrong login");
        } catch (SoapFaultException fault) {
            fail("401 is no SOAP fault");
        } catch (Exception refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("401"));
        }
        // The station adds to calls only after the login check passes, so a refused request leaves
        // it empty.
        assertTrue(station.calls.isEmpty());
    }

    @Test
    public void asyncCallReturnsAtOnceAndHandsResultToHandler() throws Exception {
        login("secret", false);
        StorageServiceAsync service = app.getNewStorageServiceAsync("webservice/Storage/StorageBasic");
        // The one-element array lets the anonymous handler store a value, because a captured local
        // must be effectively final.
        RecordingSourceList[] result = new RecordingSourceList[1];
        service.ListSources(null, 0, 100, service.new ListSourcesResultHandler() {
            @Override
            protected void onResult(RecordingSourceList sources) {
                result[0] = sources;
            }
        });
        // The handler has not run yet when ListSources returns, so the call does not wait for the
        // response.
        assertNull(result[0]);
        // waitFor idles the main looper every 20 ms, for up to 15 seconds.
        waitFor("the handler's result", () -> result[0] != null);
        assertEquals(4, result[0].getRecordingSources().size());
    }

    @Test
    public void asyncFailureReachesOnError() throws Exception {
        login("secret", false);
        // This relies on "none" not being a recording token, so the station answers GetPlaybackUri
        // with a fault.
        StorageServiceAsync service = app.getNewStorageServiceAsync("webservice/Storage/StoragePlayback");
        Exception[] error = new Exception[1];
        boolean[] result = new boolean[1];
        service.GetPlaybackUri("none", new Transport(), service.new GetPlaybackUriResultHandler() {
            @Override
            protected void onResult(MediaUri uri) {
                result[0] = true;
            }

            @Override
            protected void onError(Exception ex) {
                error[0] = ex;
            }
        });
        waitFor("the handler's error", () -> error[0] != null);
        // The fault reaches onError as a SoapFaultException, and onResult must never have run.
        assertTrue(error[0] instanceof SoapFaultException);
        assertFalse(result[0]);
    }
}
