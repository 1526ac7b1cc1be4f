/*
 * Holds the reply to a recording upload: a recording token and a RecordingSource object. loadFrom
 * and load read both from XML, with the RecordingSource built by its own loadFrom. fillXML writes
 * them back, and the Parcel methods pass the token as a String and the source as a nested value.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class UploadRecordingResponse
    extends WSObject
    implements Parcelable
{
    
    private String _RecordingToken;
    
    public String getRecordingToken() {
        return _RecordingToken;
    }
    
    public void setRecordingToken(String value) {
        _RecordingToken = value;
    }

    
    private RecordingSource _RecordingSource;
    
    public RecordingSource getRecordingSource() {
        return _RecordingSource;
    }
    
    public void setRecordingSource(RecordingSource value) {
        _RecordingSource = value;
    }

    
    public static UploadRecordingResponse loadFrom(Element root) throws java.lang.Exception {
        if(root == null)
            return null;
        UploadRecordingResponse result = new UploadRecordingResponse();
        result.load(root);
        return result;
    }
    
    protected void load(Element root) throws java.lang.Exception {
        setRecordingToken(WSHelper.getString(root, "RecordingToken", false));
        // RecordingSource.loadFrom receives whatever getElement returns for the RecordingSource
        // child, so its handling of an absent element decides this field's value.
        setRecordingSource(RecordingSource.loadFrom(WSHelper.getElement(root, "RecordingSource")));
    }
    
    @Override
    public Element toXMLElement(Element root) {
        Element e = root.getOwnerDocument().createElement("UploadRecordingResponse");
        fillXML(e);
        return e;
    }

    
    @Override
    public void fillXML(Element e) {
        // Neither field is checked for null here, unlike the optional text fields in the other
        // model classes; the token goes through String.valueOf and the source is passed whole to
        // addChildNode.
        WSHelper.addChild(e, "RecordingToken",
        String.valueOf(_RecordingToken),
        false);
        WSHelper.addChildNode(e, "RecordingSource",
        null,
        _RecordingSource);
    }
    
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(_RecordingToken);
        out.writeValue(_RecordingSource);
    }

    
    void readFromParcel(Parcel in) {
        _RecordingToken = (String)in.readValue(null);
        // RecordingSource's class loader is passed so Parcel can resolve the nested object's class
        // while reading.
        _RecordingSource = (RecordingSource)in.readValue(RecordingSource.class.getClassLoader());
    }
    
    public static final Parcelable.Creator<UploadRecordingResponse> CREATOR = new Parcelable.Creator<UploadRecordingResponse>() {
        public UploadRecordingResponse createFromParcel(Parcel in) {
            UploadRecordingResponse tmp = new UploadRecordingResponse();
            tmp.readFromParcel(in);
            return tmp;
        }

        public UploadRecordingResponse[] newArray(int size) {
            return new UploadRecordingResponse[size];
        }
    };
}
