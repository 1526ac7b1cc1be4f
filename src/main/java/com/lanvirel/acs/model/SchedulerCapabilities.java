/*
 * Holds a scheduler capability record, an address string and a Scheduling flag. It is loaded from
 * a DOM element, written back into a new one, and copied through an Android Parcel in the order
 * XAddr, then Scheduling.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class SchedulerCapabilities extends WSObject implements Parcelable {

	private String _XAddr;
	public String getXAddr(){
		return _XAddr;
	}
	public void setXAddr(String value){
		_XAddr = value;
	}
	/**
	 * Boxed so an absent flag stays null; fillXML then leaves Scheduling out, while XAddr is
	 * always written, as the text null when unset.
	 */
	private Boolean _Scheduling;
	public Boolean getScheduling(){
		return _Scheduling;
	}
	public void setScheduling(Boolean value){
		_Scheduling = value;
	}
	/**
	 * Returns null for a null root; otherwise a fresh instance filled by load, with any exception
	 * from load passed on.
	 */
	public static SchedulerCapabilities loadFrom(org.w3c.dom.Element root) throws java.lang.Exception 
	{
		SchedulerCapabilities result =  null;
		if(root==null)
			return result;
		result = new SchedulerCapabilities();
		result.load(root);
		return result;
	}
	
	
	protected void load(org.w3c.dom.Element root) throws java.lang.Exception {
		
		this.setXAddr(WSHelper.getString(root,"XAddr",false));
		
		this.setScheduling(WSHelper.getBoolean(root,"Scheduling",false));
		
	}
	
	
	public Element toXMLElement(Element root){
		Element e = root.getOwnerDocument().createElement("SchedulerCapabilities");
		fillXML(e);
		return e;
	}
	
	public void fillXML(Element e){
		
		WSHelper.addChild(e,"XAddr", String.valueOf(_XAddr), false);
		
		if(_Scheduling!=null)
		{
		
		WSHelper.addChild(e,"Scheduling", _Scheduling ? "true" : "false", false);
		
		}
		
	}
	
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel out, int flags) {
		
		out.writeValue(_XAddr);
		
		out.writeValue(_Scheduling);
		
	}
	
	public static final Parcelable.Creator<SchedulerCapabilities> CREATOR = new Parcelable.Creator<SchedulerCapabilities>() {
			public SchedulerCapabilities createFromParcel(Parcel in) {
				SchedulerCapabilities tmp = new SchedulerCapabilities();
				tmp.readFromParcel(in);
				return tmp;
			}
			
			
			public SchedulerCapabilities[] newArray(int size) {
				return new SchedulerCapabilities[size];
			}
	};
	
	
	/**
	 * Reads back in writeToParcel's order; swapping the two lines would make a non-null value fail
	 * its cast with ClassCastException.
	 */
	void readFromParcel(Parcel in)
	{
		
		_XAddr = (String)in.readValue(null);
		
		_Scheduling = (Boolean)in.readValue(null);
		
	}
}
