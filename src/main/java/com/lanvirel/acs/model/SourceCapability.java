/*
 * Holds what one source offers (a token, an audio-input flag, and lists of video resolutions and
 * encodings) and moves it between XML and an Android Parcel. loadFrom and load read it from XML,
 * toXMLElement and fillXML write it back, and writeToParcel with CREATOR carries it through a
 * Parcel. Scalars are boxed so an unset value stays null, and fillXML leaves null fields out. The
 * two Vectors start empty and both load and readFromParcel append to them, so those methods expect
 * a fresh instance from loadFrom or CREATOR.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SourceCapability
    extends WSObject
    implements Parcelable
{
    
    private String _SourceToken;
    
    public String getSourceToken() {
        return _SourceToken;
    }
    
    public void setSourceToken(String value) {
        _SourceToken = value;
    }

    
    private Boolean _HasAudioIn;
    
    public Boolean getHasAudioIn() {
        return _HasAudioIn;
    }
    
    public void setHasAudioIn(Boolean value) {
        _HasAudioIn = value;
    }

    
    /**
     * Starts as an empty Vector so load and readFromParcel can append to it directly; the getter
     * returns this same Vector, so any change a caller makes to it shows up in later XML or parcel
     * output.
     */
    private Vector<String> _VideoResolutions = new Vector<String>();
    
    public Vector<String> getVideoResolutions() {
        return _VideoResolutions;
    }
    
    public void setVideoResolutions(Vector<String> value) {
        _VideoResolutions = value;
    }

    
    private Vector<String> _VideoEncodings = new Vector<String>();
    
    public Vector<String> getVideoEncodings() {
        return _VideoEncodings;
    }
    
    public void setVideoEncodings(Vector<String> value) {
        _VideoEncodings = value;
    }

    
    /**
     * Returns null for a null root, so a caller can pass the lookup of a possibly absent child
     * straight in; otherwise a new instance is filled by load.
     */
    public static SourceCapability loadFrom(Element root) throws java.lang.Exception {
        if(root == null)
            return null;
        SourceCapability result = new SourceCapability();
        result.load(root);
        return result;
    }
    
    protected void load(Element root) throws java.lang.Exception {
        setSourceToken(WSHelper.getString(root, "SourceToken", false));
        setHasAudioIn(WSHelper.getBoolean(root, "HasAudioIn", false));
        // Items are appended, not replaced, so calling load twice on one object would list each
        // entry twice; every node in the list is cast to Element.
        NodeList list = WSHelper.getChildren(root, "VideoResolutions");
        if(list != null) {
            for(int i=0;i<list.getLength();i++) {
                Element nc = (Element)list.item(i);
                _VideoResolutions.addElement(WSHelper.getString(nc, null, false));
            }
        }
        list = WSHelper.getChildren(root, "VideoEncodings");
        if(list != null) {
            for(int i=0;i<list.getLength();i++) {
                Element nc = (Element)list.item(i);
                _VideoEncodings.addElement(WSHelper.getString(nc, null, false));
            }
        }
    }
    
    @Override
    public Element toXMLElement(Element root) {
        Element e = root.getOwnerDocument().createElement("SourceCapability");
        fillXML(e);
        return e;
    }

    
    @Override
    public void fillXML(Element e) {
        if(_SourceToken != null) {
            WSHelper.addChild(e, "SourceToken",
            String.valueOf(_SourceToken),
            false);
        }
        // HasAudioIn is written only when set, since booleanValue() on null throws
        // NullPointerException.
        if(_HasAudioIn != null) {
            WSHelper.addChild(e, "HasAudioIn",
            _HasAudioIn.booleanValue() ? "true" : "false",
            false);
        }
        // The null check matters because setVideoResolutions can store null even though the field
        // starts as an empty Vector.
        if(_VideoResolutions != null) {
            WSHelper.addChildArrayInline(e, 
                "", "VideoResolutions",
                "string", _VideoResolutions);
        }
        if(_VideoEncodings != null) {
            WSHelper.addChildArrayInline(e, 
                "", "VideoEncodings",
                "string", _VideoEncodings);
        }
    }
    
    
    public int describeContents() {
        return 0;
    }
    
    /**
     * Field order here is the wire format: readFromParcel must read the same four values in the
     * same order, or values land in the wrong fields.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(_SourceToken);
        out.writeValue(_HasAudioIn);
        out.writeList(_VideoResolutions);
        out.writeList(_VideoEncodings);
    }

    
    void readFromParcel(Parcel in) {
        _SourceToken = (String)in.readValue(null);
        _HasAudioIn = (Boolean)in.readValue(null);
        // readList appends into the Vectors created at construction, which are still empty in the
        // instance CREATOR makes.
        in.readList(_VideoResolutions, null);
        in.readList(_VideoEncodings, null);
    }
    
    public static final Parcelable.Creator<SourceCapability> CREATOR = new Parcelable.Creator<SourceCapability>() {
        public SourceCapability createFromParcel(Parcel in) {
            SourceCapability tmp = new SourceCapability();
            tmp.readFromParcel(in);
            return tmp;
        }

        public SourceCapability[] newArray(int size) {
            return new SourceCapability[size];
        }
    };
}
