/*
 * Holds a start Date and a stop Date for one schedule entry. They are read by name from a DOM
 * element, written back as two children, and carried through a Parcel in start-then-stop order.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Date;

import org.w3c.dom.Element;

public  class InstanceScheduleEntry extends WSObject implements Parcelable {
	
	/**
	 * Date is mutable and the getter returns the stored object, so changes made through it alter
	 * this entry.
	 */
	private Date _StartTime;
	public Date getStartTime() {
		return _StartTime;
	}
	public void setStartTime(Date value) {
		_StartTime = value;
	}
	
	private Date _StopTime;
	public Date getStopTime() {
		return _StopTime;
	}
	public void setStopTime(Date value) {
		_StopTime = value;
	}
	
	
	/**
	 * Returns null for a null element; otherwise load parses both times.
	 */
	public static InstanceScheduleEntry loadFrom(Element root) throws Exception{
		InstanceScheduleEntry result;
		if(root==null){
			result = null;
		}else{
			result = new InstanceScheduleEntry();
			result.load(root);
		}
		return result;
	}
	
	protected void load(Element root) throws Exception{
		
		setStartTime(WSHelper.getDate( root, "StartTime",false));
		setStopTime(WSHelper.getDate( root, "StopTime",false));
		
	}
	
	@Override
	public Element toXMLElement(Element root) {
		Element e = root.getOwnerDocument().createElement("InstanceScheduleEntry");
		fillXML(e);
		return e;
		
	}

    @Override
    public void fillXML(Element e) {
			
				// Both times are added on every call, each formatted by WSHelper.stringValueOf,
				// whether or not it is set.
				WSHelper.addChild(e, "StartTime", WSHelper.stringValueOf(_StartTime), false);
			
				WSHelper.addChild(e, "StopTime", WSHelper.stringValueOf(_StopTime), false);
			
		
    }
	
    @Override
    public int describeContents() {
            return 0;
    }
    
	public static final Parcelable.Creator<InstanceScheduleEntry> CREATOR = new Parcelable.Creator<InstanceScheduleEntry>() {
        public InstanceScheduleEntry createFromParcel(Parcel in) {
            InstanceScheduleEntry tmp = new InstanceScheduleEntry();
                tmp.readFromParcel(in);
                return tmp;
        }

        public InstanceScheduleEntry[] newArray(int size) {
            return new InstanceScheduleEntry[size];
        }
    };
     
    
	@Override
    public void writeToParcel(Parcel out, int flags) {
    	// Date is not a special Parcel type, so writeValue stores it as a Serializable value;
    	// readFromParcel reads start and then stop.
    	out.writeValue(_StartTime);     
         	out.writeValue(_StopTime);     
             
    }
    
	void readFromParcel(Parcel in) {
		// No class loader is passed here; reading must follow the start-then-stop order used when
		// writing.
		_StartTime = (Date)in.readValue(null);     
     	_StopTime = (Date)in.readValue(null);     
           
    }
  }
