/*
 * Describes a stream setting for one source: its token, video and audio encodings, frame rate,
 * compression and resolution. For XML, loadFrom then load read it and toXMLElement then fillXML
 * write it; for a Parcel, writeToParcel writes it and CREATOR with readFromParcel rebuilds it.
 * String fields are left out of the XML when null, while the two numeric fields are written on
 * every call.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class StreamProfile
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

    
    private String _VideoEncoding;
    
    public String getVideoEncoding() {
        return _VideoEncoding;
    }
    
    public void setVideoEncoding(String value) {
        _VideoEncoding = value;
    }

    
    /**
     * Read with getFloat and parcelled as a Float; a value of 25.0f is written to XML as the text
     * 25.0 by String.valueOf.
     */
    private Float _Framerate;
    
    public Float getFramerate() {
        return _Framerate;
    }
    
    public void setFramerate(Float value) {
        _Framerate = value;
    }

    
    /**
     * Kept boxed like the other fields so an unset value can be null; a compression of 30 is
     * written as the text 30.
     */
    private Integer _Compression;
    
    public Integer getCompression() {
        return _Compression;
    }
    
    public void setCompression(Integer value) {
        _Compression = value;
    }

    
    private String _Resolution;
    
    public String getResolution() {
        return _Resolution;
    }
    
    public void setResolution(String value) {
        _Resolution = value;
    }

    
    private String _AudioEncoding;
    
    public String getAudioEncoding() {
        return _AudioEncoding;
    }
    
    public void setAudioEncoding(String value) {
        _AudioEncoding = value;
    }

    
    public static StreamProfile loadFrom(Element root) throws java.lang.Exception {
        if(root == null)
            return null;
        StreamProfile result = new StreamProfile();
        result.load(root);
        return result;
    }
    
    /**
     * Each setter runs as soon as its lookup returns, so if a lookup throws, the fields before it
     * are set and the rest keep their previous values.
     */
    protected void load(Element root) throws java.lang.Exception {
        setSourceToken(WSHelper.getString(root, "SourceToken", false));
        setVideoEncoding(WSHelper.getString(root, "VideoEncoding", false));
        setFramerate(WSHelper.getFloat(root, "Framerate", false));
        setCompression(WSHelper.getInteger(root, "Compression", false));
        setResolution(WSHelper.getString(root, "Resolution", false));
        setAudioEncoding(WSHelper.getString(root, "AudioEncoding", false));
    }
    
    @Override
    public Element toXMLElement(Element root) {
        Element e = root.getOwnerDocument().createElement("StreamProfile");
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
        if(_VideoEncoding != null) {
            WSHelper.addChild(e, "VideoEncoding",
            String.valueOf(_VideoEncoding),
            false);
        }
        // Framerate and Compression, unlike the four string fields, are added with no null check.
        WSHelper.addChild(e, "Framerate",
        String.valueOf(_Framerate),
        false);
        WSHelper.addChild(e, "Compression",
        String.valueOf(_Compression),
        false);
        if(_Resolution != null) {
            WSHelper.addChild(e, "Resolution",
            String.valueOf(_Resolution),
            false);
        }
        if(_AudioEncoding != null) {
            WSHelper.addChild(e, "AudioEncoding",
            String.valueOf(_AudioEncoding),
            false);
        }
    }
    
    
    public int describeContents() {
        return 0;
    }
    
    /**
     * Six values in a fixed order, a Float and an Integer between two pairs of Strings;
     * readFromParcel casts each in the same order, so changing the order on one side alone swaps
     * fields or fails a cast.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(_SourceToken);
        out.writeValue(_VideoEncoding);
        out.writeValue(_Framerate);
        out.writeValue(_Compression);
        out.writeValue(_Resolution);
        out.writeValue(_AudioEncoding);
    }

    
    void readFromParcel(Parcel in) {
        _SourceToken = (String)in.readValue(null);
        _VideoEncoding = (String)in.readValue(null);
        _Framerate = (Float)in.readValue(null);
        _Compression = (Integer)in.readValue(null);
        _Resolution = (String)in.readValue(null);
        _AudioEncoding = (String)in.readValue(null);
    }
    
    /**
     * Android uses this static field to rebuild a StreamProfile from a Parcel; newArray gives
     * typed arrays of the requested size.
     */
    public static final Parcelable.Creator<StreamProfile> CREATOR = new Parcelable.Creator<StreamProfile>() {
        public StreamProfile createFromParcel(Parcel in) {
            StreamProfile tmp = new StreamProfile();
            tmp.readFromParcel(in);
            return tmp;
        }

        public StreamProfile[] newArray(int size) {
            return new StreamProfile[size];
        }
    };
}
