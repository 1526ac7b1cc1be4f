/*
 * Tests the web service model classes on their own, with no station involved. parse wraps XML
 * children in a namespaced root, so each class reads them through its static loadFrom. written
 * serializes an object into an empty root and pulls out one attribute or element text. parcelCopy
 * loads a model class in a separate class loader, writes it to a Parcel and reads it back through
 * its CREATOR. Together these check that values, unset flags, tokens, dates and nested objects
 * survive XML and Parcel round trips.
 */
package com.lanvirel.acs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvirel.acs.model.AlarmInformation;
import com.lanvirel.acs.model.AlarmInformationList;
import com.lanvirel.acs.model.BookmarkList;
import com.lanvirel.acs.model.Capabilities;
import com.lanvirel.acs.model.FileServerCapabilities;
import com.lanvirel.acs.model.Filter;
import com.lanvirel.acs.model.Lock;
import com.lanvirel.acs.model.MediaUri;
import com.lanvirel.acs.model.PortInformationList;
import com.lanvirel.acs.model.Recording;
import com.lanvirel.acs.model.RecordingBlock;
import com.lanvirel.acs.model.RecordingBlockInformationList;
import com.lanvirel.acs.model.RecordingInformationList;
import com.lanvirel.acs.model.RecordingSchedule;
import com.lanvirel.acs.model.RecordingSource;
import com.lanvirel.acs.model.RecordingSourceConfiguration;
import com.lanvirel.acs.model.RecordingSourceConfigurationList;
import com.lanvirel.acs.model.RecurringScheduleEntry;
import com.lanvirel.acs.model.SchedulerCapabilities;
import com.lanvirel.acs.model.SourceCapability;
import com.lanvirel.acs.model.SourceStatus;
import com.neurospeech.wsclient.WSObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    /**
     * Wrapping in the urn:x namespace with namespace awareness on gives loadFrom elements that
     * carry a namespace, as a SOAP response would.
     */
    private static Element parse(String children) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(
                ("<r xmlns=\"urn:x\">" + children + "</r>").getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    /** The text of the first element or attribute named name in what o writes, or null. */
    private static String written(WSObject o, String name) throws Exception {
        // An attribute wins over an element of the same name. Only the first matching descendant
        // is read, and its text includes that of any nested elements.
        Element e = o.toXMLElement(parse(""));
        if (e.hasAttribute(name))
            return e.getAttribute(name);
        Node n = e.getElementsByTagName(name).item(0);
        return n == null ? null : n.getTextContent();
    }

    /**
     * Loads model from children in a class loader of its own, as an app's classes are on a device,
     * where Parcel's own loader cannot see them, and returns its copy through a Parcel.
     */
    private static WSObject parcelCopy(String model, String children) throws Exception {
        // The parent is the test's own loader, so every class outside the model package, Parcel
        // among them, still comes from there.
        ClassLoader app = new URLClassLoader(new URL[] {new File("target/classes").toURI().toURL()},
                ModelTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Model classes are loaded child first from target/classes. This gives the model
                // package its own copies that the parent's loader cannot see.
                if (!name.startsWith("com.lanvirel.acs.model."))
                    return super.loadClass(name, resolve);
                // Taking the per-name lock and checking findLoadedClass first keeps a class from
                // being defined twice by this loader, which the JVM would refuse.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    return c != null ? c : findClass(name);
                }
            }
        };
        Class<?> c = app.loadClass("com.lanvirel.acs.model." + model);
        Parcel parcel = Parcel.obtain();
        ((Parcelable) c.getMethod("loadFrom", Element.class).invoke(null, parse(children))).writeToParcel(parcel, 0);
        // The position is reset to 0 so createFromParcel reads from the start of what
        // writeToParcel wrote.
        parcel.setDataPosition(0);
        return (WSObject) ((Parcelable.Creator<?>) c.getField("CREATOR").get(null)).createFromParcel(parcel);
    }

    @Test
    public void listsWriteTheirEntriesToXml() throws Exception {
        assertEquals("e1", written(AlarmInformationList.loadFrom(parse(
                "<AlarmInformation><EventToken>e1</EventToken></AlarmInformation>")), "EventToken"));
        assertEquals("Door", written(BookmarkList.loadFrom(parse("<Bookmark><Name>Door</Name></Bookmark>")), "Name"));
        assertEquals("rec1", written(RecordingInformationList.loadFrom(parse(
                "<RecordingInformation><RecordingToken>rec1</RecordingToken><Size>1</Size></RecordingInformation>")), "RecordingToken"));
        assertEquals("b1", written(RecordingBlockInformationList.loadFrom(parse(
                "<RecordingBlockInformation><BlockToken>b1</BlockToken><Size>1</Size></RecordingBlockInformation>")), "BlockToken"));
        assertEquals("p1", written(PortInformationList.loadFrom(parse(
                "<PortInformation><PortToken>p1</PortToken></PortInformation>")), "PortToken"));
        assertEquals("Day", written(RecordingSourceConfigurationList.loadFrom(parse(
                "<SourceConfigurations><Name>Day</Name></SourceConfigurations>")), "Name"));
        // ValidUntil and StartTime are read from times without milliseconds and written back with
        // ".000", so the check covers parsing and formatting of dates.
        RecordingSchedule schedule = RecordingSchedule.loadFrom(parse("<RecurringEntries><Duration>PT1H</Duration>"
                + "<AppliedDaysOfWeek>Monday</AppliedDaysOfWeek><ValidUntil>2011-08-01T00:00:00Z</ValidUntil>"
                + "</RecurringEntries><InstanceEntries><StartTime>2011-07-25T10:00:00Z</StartTime></InstanceEntries>"));
        assertEquals("PT1H", written(schedule, "Duration"));
        assertEquals("Monday", written(schedule, "AppliedDaysOfWeek"));
        assertEquals("2011-08-01T00:00:00.000Z", written(schedule, "ValidUntil"));
        assertEquals("2011-07-25T10:00:00.000Z", written(schedule, "StartTime"));
        assertEquals("2", written(Capabilities.loadFrom(parse("<VersionsSupported><Major>2</Major></VersionsSupported>")), "Major"));
        // The token attribute on Blocks is given but not checked here; only the Data element is
        // compared.
        assertEquals("d", written(Recording.loadFrom(parse("<Blocks token=\"b1\"><Data>d</Data></Blocks>")), "Data"));
        Filter filter = Filter.loadFrom(parse("<ExcludeFunctions><Operand>SourceToken</Operand><Value>cam2</Value></ExcludeFunctions>"));
        assertEquals("cam2", written(filter, "Value"));
    }

    @Test
    public void unsetFlagsAreLeftOutOfXml() throws Exception {
        // Each object is freshly constructed with no flag set, so the flag element must be left
        // out entirely rather than written as false.
        assertNull(written(new MediaUri(), "InvalidAfterConnect"));
        assertNull(written(new RecordingSource(), "External"));
        assertNull(written(new AlarmInformation(), "Acknowledged"));
        assertNull(written(new FileServerCapabilities(), "Deletion"));
        assertNull(written(new SchedulerCapabilities(), "Scheduling"));
        assertNull(written(new SourceCapability(), "HasAudioIn"));
        assertNull(written(new SourceStatus(), "IsOnline"));
        // Once loaded as true, the flag is written back as the text "true".
        assertEquals("true", written(MediaUri.loadFrom(parse("<InvalidAfterConnect>true</InvalidAfterConnect>")),
                "InvalidAfterConnect"));
    }

    @Test
    public void tokensSurviveXmlRoundTrip() throws Exception {
        // Each token set through settoken is written as an attribute, and loadFrom must read it
        // back from that attribute.
        Recording recording = new Recording();
        recording.settoken("rec1");
        assertEquals("rec1", Recording.loadFrom(recording.toXMLElement(parse(""))).gettoken());
        RecordingSourceConfiguration configuration = new RecordingSourceConfiguration();
        configuration.settoken("sc1");
        assertEquals("sc1", RecordingSourceConfiguration.loadFrom(configuration.toXMLElement(parse(""))).gettoken());
        RecordingBlock block = new RecordingBlock();
        block.settoken("b1");
        assertEquals("b1", RecordingBlock.loadFrom(block.toXMLElement(parse(""))).gettoken());
        Lock lock = new Lock();
        lock.settoken("l1");
        assertEquals("l1", Lock.loadFrom(lock.toXMLElement(parse(""))).gettoken());
    }

    @Test
    public void nestedModelsSurviveParcelInTheAppsClassLoader() throws Exception {
        // The recording's nested Information, Attributes and Blocks must all come back through the
        // Parcel, so Width and BlockToken are read from deep inside the copy.
        WSObject download = parcelCopy("DownloadRecordingResponse", "<Recording token=\"rec1\"><Information><Size>1</Size>"
                + "<Attributes><VideoAttributes><Width>640</Width></VideoAttributes></Attributes></Information>"
                + "<Blocks token=\"b1\"><Information><BlockToken>b1</BlockToken><Size>1</Size></Information></Blocks></Recording>");
        assertEquals("640", written(download, "Width"));
        assertEquals("b1", written(download, "BlockToken"));
        WSObject capabilities = parcelCopy("Capabilities", "<FileServer><XAddr>f</XAddr></FileServer>"
                + "<Playback><XAddr>p</XAddr></Playback><Scheduler><XAddr>s</XAddr></Scheduler>");
        // Scheduler's text is that of its nested XAddr, "s", since written takes the element's
        // whole text content.
        assertEquals("s", written(capabilities, "Scheduler"));
        WSObject created = parcelCopy("CreateSourceConfigurationResponse", "<SourceConfiguration><Transport>"
                + "<Protocol>HTTP</Protocol><Tunnel><Protocol>TCP</Protocol></Tunnel></Transport></SourceConfiguration>");
        assertEquals("TCP", written(created, "Tunnel"));
        // Transport2 is also checked alone, apart from the configuration response that holds it.
        assertEquals("TCP", written(parcelCopy("Transport2", "<Tunnel><Protocol>TCP</Protocol></Tunnel>"), "Tunnel"));
        assertEquals("cam1", written(parcelCopy("UploadRecordingResponse",
                "<RecordingSource><Name>cam1</Name></RecordingSource>"), "Name"));
    }

    @Test
    public void daysOfMonthLoadAsNumbers() throws Exception {
        RecurringScheduleEntry entry = RecurringScheduleEntry.loadFrom(parse("<AppliedDaysOfMonth>15</AppliedDaysOfMonth>"));
        // The loaded list holds the number 15, not the string, and the Parcel copy writes it back
        // as "15".
        assertEquals(15, entry.getAppliedDaysOfMonth().get(0));
        assertEquals("15", written(parcelCopy("RecurringScheduleEntry", "<AppliedDaysOfMonth>15</AppliedDaysOfMonth>"),
                "AppliedDaysOfMonth"));
    }
}
