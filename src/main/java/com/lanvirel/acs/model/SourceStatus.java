/*
 * Carries four state flags of a source plus its token, and converts them between XML and an
 * Android Parcel. loadFrom builds a new instance and load reads each field from the given root,
 * while toXMLElement wraps fillXML's output in a SourceStatus element. Each field is boxed so an
 * unset value stays null, and fillXML leaves such fields out. The parcel methods write and read
 * the five values as one fixed sequence.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class SourceStatus
    extends WSObject
    implements Parcelable
{
    
    /**
     * Boxed Boolean rather than boolean, so that an unset flag (null) stays distinct from false in
     * both XML and parcel form.
     */
    private Boolean _IsRecording;
    
    public Boolean getIsRecording() {
        return _IsRecording;
    }
    
    public void setIsRecording(Boolean value) {
        _IsRecording = value;
    }

    
    private Boolean _IsInMaintenance;
    
    public Boolean getIsInMaintenance() {
        return _IsInMaintenance;
    }
    
    public void setIsInMaintenance(Boolean value) {
        _IsInMaintenance = value;
    }

    
    private Boolean _IsEnabled;
    
    public Boolean getIsEnabled() {
        return _IsEnabled;
    }
    
    public void setIsEnabled(Boolean value) {
        _IsEnabled = value;
    }

    
    private Boolean _IsOnline;
    
    public Boolean getIsOnline() {
        return _IsOnline;
    }
    
    public void setIsOnline(Boolean value) {
        _IsOnline = value;
    }

    
    private String _SourceToken;
    
    public String getSourceToken() {
        return _SourceToken;
    }
    
    public void setSourceToken(String value) {
        _SourceToken = value;
    }

    
    /**
     * Returns null for a null root; otherwise a new instance is filled by load.
     */
    public static SourceStatus loadFrom(Element root) throws java.lang.Exception {
        if(root == null)
            return null;
        SourceStatus result = new SourceStatus();
        result.load(root);
        return result;
    }
    
    /**
     * Each setter runs as soon as its value is read, so if one lookup throws, the flags before it
     * are already set and the rest stay null.
     */
    protected void load(Element root) throws java.lang.Exception {
        setIsRecording(WSHelper.getBoolean(root, "IsRecording", false));
        setIsInMaintenance(WSHelper.getBoolean(root, "IsInMaintenance", false));
        setIsEnabled(WSHelper.getBoolean(root, "IsEnabled", false));
        setIsOnline(WSHelper.getBoolean(root, "IsOnline", false));
        setSourceToken(WSHelper.getString(root, "SourceToken", false));
    }
    
    @Override
    public Element toXMLElement(Element root) {
        // The root is used only for its owner document, so the new element belongs to that
        // document but is not attached; the caller has to append it.
        Element e = root.getOwnerDocument().createElement("SourceStatus");
        fillXML(e);
        return e;
    }

    
    @Override
    public void fillXML(Element e) {
        // The four flags, like SourceToken, are left out when null, since booleanValue() on null
        // throws NullPointerException.
        if(_IsRecording != null) {
            WSHelper.addChild(e, "IsRecording",
            _IsRecording.booleanValue() ? "true" : "false",
            false);
        }
        if(_IsInMaintenance != null) {
            WSHelper.addChild(e, "IsInMaintenance",
            _IsInMaintenance.booleanValue() ? "true" : "false",
            false);
        }
        if(_IsEnabled != null) {
            WSHelper.addChild(e, "IsEnabled",
            _IsEnabled.booleanValue() ? "true" : "false",
            false);
        }
        if(_IsOnline != null) {
            WSHelper.addChild(e, "IsOnline",
            _IsOnline.booleanValue() ? "true" : "false",
            false);
        }
        if(_SourceToken != null) {
            WSHelper.addChild(e, "SourceToken",
            String.valueOf(_SourceToken),
            false);
        }
    }
    
    
    public int describeContents() {
        return 0;
    }
    
    /**
     * The order is IsRecording, IsInMaintenance, IsEnabled, IsOnline, SourceToken, and
     * readFromParcel mirrors it exactly; writeValue tags each value with its type, null included,
     * so a null flag comes back as null.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(_IsRecording);
        out.writeValue(_IsInMaintenance);
        out.writeValue(_IsEnabled);
        out.writeValue(_IsOnline);
        out.writeValue(_SourceToken);
    }

    
    void readFromParcel(Parcel in) {
        _IsRecording = (Boolean)in.readValue(null);
        _IsInMaintenance = (Boolean)in.readValue(null);
        _IsEnabled = (Boolean)in.readValue(null);
        _IsOnline = (Boolean)in.readValue(null);
        _SourceToken = (String)in.readValue(null);
    }
    
    /**
     * Android looks up this static CREATOR field to rebuild the object; createFromParcel starts
     * from an empty instance and lets readFromParcel fill every field.
     */
    public static final Parcelable.Creator<SourceStatus> CREATOR = new Parcelable.Creator<SourceStatus>() {
        public SourceStatus createFromParcel(Parcel in) {
            SourceStatus tmp = new SourceStatus();
            tmp.readFromParcel(in);
            return tmp;
        }

        public SourceStatus[] newArray(int size) {
            return new SourceStatus[size];
        }
    };
}
