package com.lanvirel.acs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvirel.acs.model.AlarmInformation;
import com.lanvirel.acs.model.FileServerCapabilities;
import com.lanvirel.acs.model.MediaUri;
import com.lanvirel.acs.model.RecordingSource;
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
}
