/*
 * Holds a time window, given as start and stop Dates, plus a string token, and converts it to and
 * from DOM XML and an Android Parcel. load reads both times and then the token, fillXML writes the
 * times on every call and the token only when it is set, and the Parcel methods carry the three
 * fields in a fixed order.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Date;

import org.w3c.dom.Element;

public  class Lock extends WSObject implements Parcelable {
	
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
	
	private String _token;
	public String gettoken() {
		return _token;
	}
	public void settoken(String value) {
		_token = value;
	}
	
	
	/**
	 * Returns null for a null element; exceptions from load reach the caller.
	 */
	public static Lock loadFrom(Element root) throws Exception{
		Lock result;
		if(root==null){
			result = null;
		}else{
			result = new Lock();
			result.load(root);
		}
		return result;
	}
	
	protected void load(Element root) throws Exception{
		
		setStartTime(WSHelper.getDate( root, "StartTime",false));
		setStopTime(WSHelper.getDate( root, "StopTime",false));
		// The token is read from an attribute named in lower case, "token", unlike the time fields.
		settoken(WSHelper.getString( root, "token",true));
		
	}
	
	@Override
	public Element toXMLElement(Element root) {
		// Only root's owner document is used; the result is returned unattached.
		Element e = root.getOwnerDocument().createElement("Lock");
		fillXML(e);
		return e;
		
	}

    @Override
    public void fillXML(Element e) {
			
				// Both times are written on every call, even when unset.
				WSHelper.addChild(e, "StartTime", WSHelper.stringValueOf(_StartTime), false);
			
				WSHelper.addChild(e, "StopTime", WSHelper.stringValueOf(_StopTime), false);
			
				// The token is added, when set, with a final argument of true, while both time
				// fields pass false.
				if(_token!=null) WSHelper.addChild(e, "token", String.valueOf(_token), true);
			
		
    }
	
    @Override
    public int describeContents() {
            return 0;
    }
    
	/**
	 * Each instance is rebuilt empty and then filled by readFromParcel.
	 */
	public static final Parcelable.Creator<Lock> CREATOR = new Parcelable.Creator<Lock>() {
        public Lock createFromParcel(Parcel in) {
            Lock tmp = new Lock();
                tmp.readFromParcel(in);
                return tmp;
        }

        public Lock[] newArray(int size) {
            return new Lock[size];
        }
    };
     
    
	@Override
    public void writeToParcel(Parcel out, int flags) {
    	// The order is start, stop, token; readFromParcel must use the same order.
    	out.writeValue(_StartTime);     
         	out.writeValue(_StopTime);     
         	out.writeValue(_token);     
             
    }
    
	void readFromParcel(Parcel in) {
		// No class loader is passed to readValue for any of the three fields.
		_StartTime = (Date)in.readValue(null);     
     	_StopTime = (Date)in.readValue(null);     
     	_token = (String)in.readValue(null);     
           
    }
  }
