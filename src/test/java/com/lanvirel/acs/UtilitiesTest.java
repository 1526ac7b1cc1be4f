/*
 * Checks helpers that need no station. It covers the manifest's connectivity receiver and
 * RecordingSourceList's load from XML, write-back to XML and Parcel round trip. It also covers the
 * host check in Utils.isValidUrl, the windowed byte search in Utils.Find, literal splitting in
 * Utils.getTokens and the text format of Utils.getDateTime. Robolectric supplies the package
 * manager and the Parcel these rely on.
 */
package com.lanvirel.acs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcel;

import com.lanvirel.acs.model.RecordingSource;
import com.lanvirel.acs.model.RecordingSourceList;
import com.lanvirel.acs.utilities.ConnectionChangeReceiver;
import com.lanvirel.acs.utilities.Utils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void connectivityReceiverIsRegisteredInManifest() {
        // Exactly one receiver must answer the connectivity broadcast, and it must be
        // ConnectionChangeReceiver.
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(new Intent("android.net.conn.CONNECTIVITY_CHANGE"), 0);
        assertEquals(1, receivers.size());
        assertEquals(ConnectionChangeReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }

    @Test
    public void sourceListLoadsFromResultFillsXmlAndSurvivesParcel() throws Exception {
        // Two sources in a default namespace. cam2 has no Status element and External true, so the
        // copy below shows both a missing field and a true flag surviving.
        String xml = "<ListSourcesResult xmlns=\"urn:x\"><Total>2</Total><Skipped>0</Skipped><Taken>2</Taken>"
                + "<RecordingSources token=\"cam1\"><Name>Entrance</Name><SourceAddress>127.0.0.1</SourceAddress>"
                + "<External>false</External><Status>Online</Status></RecordingSources>"
                + "<RecordingSources token=\"cam2\"><Name>Parking</Name><SourceAddress>parking</SourceAddress>"
                + "<External>true</External></RecordingSources></ListSourcesResult>";
        // Namespace awareness gives the parsed elements local names and namespace URIs in place of
        // plain tag names.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element result = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        RecordingSourceList list = RecordingSourceList.loadFrom(result);

        // toXMLElement writes the list back into the parsed element. Name item 1 belongs to the
        // second source.
        Element filled = list.toXMLElement(result);
        assertEquals("2", filled.getElementsByTagName("Taken").item(0).getTextContent());
        assertEquals("Parking", filled.getElementsByTagName("Name").item(1).getTextContent());

        // The parcel must be rewound to position 0 after writing, or CREATOR would start reading
        // at its end.
        Parcel parcel = Parcel.obtain();
        list.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RecordingSourceList copy = RecordingSourceList.CREATOR.createFromParcel(parcel);
        assertEquals(Integer.valueOf(2), copy.getTotal());
        assertEquals(2, copy.getRecordingSources().size());
        RecordingSource second = copy.getRecordingSources().get(1);
        assertEquals("cam2", second.getToken());
        assertEquals("Parking", second.getName());
        assertEquals("parking", second.getSourceAddress());
        assertTrue(second.getExternal());
        // cam1's Status of Online comes through the parcel unchanged.
        assertEquals("Online", copy.getRecordingSources().get(0).getStatus());
    }

    @Test
    public void urlCheckAcceptsDottedHostsAndRefusesMalformedOnes() {
        // Dotted names and addresses pass. An octet above 255, a trailing dot and an embedded
        // space fail.
        assertTrue(Utils.isValidUrl("127.0.0.1"));
        assertTrue(Utils.isValidUrl("station.example.com"));
        assertFalse(Utils.isValidUrl("999.1.1.1"));
        assertFalse(Utils.isValidUrl("127.0.0.1."));
        assertFalse(Utils.isValidUrl("my station"));
    }

    @Test
    public void findLocatesPatternSplitAcrossReadsAsTheStreamParserSearches() {
        // The buffer is 36 bytes long, and the 14-byte boundary starts at 20. The '--' at 8 and 11
        // are false starts. The first window of 26 bytes holds only the boundary's first 6 bytes,
        // so Find gives -1. Restarting at 26 - 13 = 13 with count 23 covers bytes 13 to 35 and
        // finds it. The result 20 is an index into the buffer, not into the window. Starting at 21
        // passes over it, so -1.
        byte[] boundary = "--stationframe".getBytes(StandardCharsets.US_ASCII);
        byte[] buffer = "xxxxxxxx--x--xxxxxxx--stationframeyy".getBytes(StandardCharsets.US_ASCII);
        int firstRead = 26;
        assertEquals(-1, Utils.Find(buffer, boundary, 0, firstRead));
        // The parser keeps boundary length - 1 bytes of the last window before the next read.
        int pos = firstRead - (boundary.length - 1);
        assertEquals(20, Utils.Find(buffer, boundary, pos, buffer.length - pos));
        assertEquals(-1, Utils.Find(buffer, boundary, 21, buffer.length - 21));
    }

    @Test
    public void tokensSplitAtTheLiteralDelimiter() {
        // The delimiter is matched literally, since ".|" read as a regular expression would split
        // at every character. Two adjacent delimiters give an empty token between them.
        assertArrayEquals(new String[] {"320", "240"}, Utils.getTokens("320x240", "x"));
        assertArrayEquals(new String[] {"a", "", "b"}, Utils.getTokens("a.|.|b", ".|"));
    }

    @Test
    public void dateTimeHasTheLogFormat() {
        // The expected form is a four-digit year, month and day joined by hyphens, then a colon,
        // then two-digit hours, minutes and seconds also joined by hyphens.
        assertTrue(Utils.getDateTime().matches("\\d{4}-\\d{2}-\\d{2}:\\d{2}-\\d{2}-\\d{2}"));
    }
}
