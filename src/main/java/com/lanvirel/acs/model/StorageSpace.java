/*
 * Describes a storage location with free and total sizes held as Long values, and converts it
 * between XML and an Android Parcel. loadFrom and load read three child values, fillXML writes
 * them back, and writeToParcel and readFromParcel carry them in one fixed order.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class StorageSpace
    extends WSObject
    implements Parcelable
{
    
    private Long _Free;
    
    public Long getFree() {
        return _Free;
    }
    
    public void setFree(Long value) {
        _Free = value;
    }

    
    private Long _Total;
    
    public Long getTotal() {
        return _Total;
    }
    
    public void setTotal(Long value) {
        _Total = value;
    }

    
    private String _Location;
    
    public String getLocation() {
        return _Location;
    }
    
    public void setLocation(String value) {
        _Location = value;
    }

    
    public static StorageSpace loadFrom(Element root) throws java.lang.Exception {
        if(root == null)
            return null;
        StorageSpace result = new StorageSpace();
        result.load(root);
        return result;
    }
    
    /**
     * Free and Total go through getLong into boxed Long fields, so an unset size can be held as
     * null.
     */
    protected void load(Element root) throws java.lang.Exception {
        setFree(WSHelper.getLong(root, "Free", false));
        setTotal(WSHelper.getLong(root, "Total", false));
        setLocation(WSHelper.getString(root, "Location", false));
    }
    
    @Override
    public Element toXMLElement(Element root) {
        Element e = root.getOwnerDocument().createElement("StorageSpace");
        fillXML(e);
        return e;
    }

    
    @Override
    public void fillXML(Element e) {
        // Unlike Location, Free and Total have no null check, so a child is added for each on
        // every call; a Free of 1024 is written as the text 1024 by String.valueOf.
        WSHelper.addChild(e, "Free",
        String.valueOf(_Free),
        false);
        WSHelper.addChild(e, "Total",
        String.valueOf(_Total),
        false);
        if(_Location != null) {
            WSHelper.addChild(e, "Location",
            String.valueOf(_Location),
            false);
        }
    }
    
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(_Free);
        out.writeValue(_Total);
        out.writeValue(_Location);
    }

    
    /**
     * The casts match the types writeValue tagged: Free comes back as a Long, then Total, then
     * Location as a String, in the order writeToParcel wrote them.
     */
    void readFromParcel(Parcel in) {
        _Free = (Long)in.readValue(null);
        _Total = (Long)in.readValue(null);
        _Location = (String)in.readValue(null);
    }
    
    public static final Parcelable.Creator<StorageSpace> CREATOR = new Parcelable.Creator<StorageSpace>() {
        public StorageSpace createFromParcel(Parcel in) {
            StorageSpace tmp = new StorageSpace();
            tmp.readFromParcel(in);
            return tmp;
        }

        public StorageSpace[] newArray(int size) {
            return new StorageSpace[size];
        }
    };
}
