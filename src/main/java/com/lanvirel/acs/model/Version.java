/*
 * Holds a major and minor version number as boxed Integers and converts them between XML and an
 * Android Parcel. load reads them, fillXML writes them, and the parcel methods carry both values
 * in that same order.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class Version
    extends WSObject
    implements Parcelable
{
    
    private Integer _Major;
    
    public Integer getMajor() {
        return _Major;
    }
    
    public void setMajor(Integer value) {
        _Major = value;
    }

    
    private Integer _Minor;
    
    public Integer getMinor() {
        return _Minor;
    }
    
    public void setMinor(Integer value) {
        _Minor = value;
    }

    
    public static Version loadFrom(Element root) throws java.lang.Exception {
        if(root == null)
            return null;
        Version result = new Version();
        result.load(root);
        return result;
    }
    
    /**
     * Major is read before Minor, so a throw from the second lookup leaves Major set and Minor
     * unchanged.
     */
    protected void load(Element root) throws java.lang.Exception {
        setMajor(WSHelper.getInteger(root, "Major", false));
        setMinor(WSHelper.getInteger(root, "Minor", false));
    }
    
    @Override
    public Element toXMLElement(Element root) {
        Element e = root.getOwnerDocument().createElement("Version");
        fillXML(e);
        return e;
    }

    
    @Override
    public void fillXML(Element e) {
        // Both numbers are written on every call with no null check; a Version with Major 3 and
        // Minor 1 gets children with the texts 3 and 1.
        WSHelper.addChild(e, "Major",
        String.valueOf(_Major),
        false);
        WSHelper.addChild(e, "Minor",
        String.valueOf(_Minor),
        false);
    }
    
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(_Major);
        out.writeValue(_Minor);
    }

    
    /**
     * Reads Major then Minor, the order writeToParcel wrote them; each comes back as the Integer,
     * or null, that was written.
     */
    void readFromParcel(Parcel in) {
        _Major = (Integer)in.readValue(null);
        _Minor = (Integer)in.readValue(null);
    }
    
    public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
        public Version createFromParcel(Parcel in) {
            Version tmp = new Version();
            tmp.readFromParcel(in);
            return tmp;
        }

        public Version[] newArray(int size) {
            return new Version[size];
        }
    };
}
