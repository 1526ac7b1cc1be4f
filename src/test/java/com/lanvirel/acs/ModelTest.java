package com.lanvirel.acs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
import com.lanvirel.acs.model.SchedulerCapabilities;
import com.lanvirel.acs.model.SourceCapability;
import com.lanvirel.acs.model.SourceStatus;
import com.neurospeech.wsclient.WSObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    private static Element parse(String children) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(
                ("<r xmlns=\"urn:x\">" + children + "</r>").getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    /** The text of the first element or attribute named name in what o writes, or null. */
    private static String written(WSObject o, String name) throws Exception {
        Element e = o.toXMLElement(parse(""));
        if (e.hasAttribute(name))
            return e.getAttribute(name);
        Node n = e.getElementsByTagName(name).item(0);
        return n == null ? null : n.getTextContent();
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
        RecordingSchedule schedule = RecordingSchedule.loadFrom(parse("<RecurringEntries><Duration>PT1H</Duration>"
                + "<AppliedDaysOfWeek>Monday</AppliedDaysOfWeek><ValidUntil>2011-08-01T00:00:00Z</ValidUntil>"
                + "</RecurringEntries><InstanceEntries><StartTime>2011-07-25T10:00:00Z</StartTime></InstanceEntries>"));
        assertEquals("PT1H", written(schedule, "Duration"));
        assertEquals("Monday", written(schedule, "AppliedDaysOfWeek"));
        assertEquals("2011-08-01T00:00:00.000Z", written(schedule, "ValidUntil"));
        assertEquals("2011-07-25T10:00:00.000Z", written(schedule, "StartTime"));
        assertEquals("2", written(Capabilities.loadFrom(parse("<VersionsSupported><Major>2</Major></VersionsSupported>")), "Major"));
        assertEquals("d", written(Recording.loadFrom(parse("<Blocks token=\"b1\"><Data>d</Data></Blocks>")), "Data"));
        Filter filter = Filter.loadFrom(parse("<ExcludeFunctions><Operand>SourceToken</Operand><Value>cam2</Value></ExcludeFunctions>"));
        assertEquals("cam2", written(filter, "Value"));
    }

    @Test
    public void unsetFlagsAreLeftOutOfXml() throws Exception {
        assertNull(written(new MediaUri(), "InvalidAfterConnect"));
        assertNull(written(new RecordingSource(), "External"));
        assertNull(written(new AlarmInformation(), "Acknowledged"));
        assertNull(written(new FileServerCapabilities(), "Deletion"));
        assertNull(written(new SchedulerCapabilities(), "Scheduling"));
        assertNull(written(new SourceCapability(), "HasAudioIn"));
        assertNull(written(new SourceStatus(), "IsOnline"));
        assertEquals("true", written(MediaUri.loadFrom(parse("<InvalidAfterConnect>true</InvalidAfterConnect>")),
                "InvalidAfterConnect"));
    }

    @Test
    public void tokensSurviveXmlRoundTrip() throws Exception {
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
}
