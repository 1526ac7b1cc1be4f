/*
 * Holds one recording source record of seven optional values and moves it between three forms. The
 * forms are a DOM element read by loadFrom and load, a new DOM element filled by toXMLElement and
 * fillXML, and an Android Parcel written by writeToParcel and rebuilt through CREATOR and
 * readFromParcel. All three paths share the same private fields, so a value set by load is what
 * fillXML and writeToParcel emit. readFromParcel must read in exactly the order writeToParcel
 * writes.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class RecordingSource extends WSObject implements Parcelable {

	private String _token;
	public String getToken(){
		return _token;
	}
	
	public void setToken(String value){
		this._token = value;
	}
	private String _Name;
	public String getName(){
		return _Name;
	}
	public void setName(String value){
		_Name = value;
	}
	private String _SourceAddress;
	public String getSourceAddress(){
		return _SourceAddress;
	}
	public void setSourceAddress(String value){
		_SourceAddress = value;
	}
	/**
	 * Boxed so that an absent value stays null; fillXML uses that null to leave External out, and
	 * the parcel round trip keeps it null.
	 */
	private Boolean _External;
	public Boolean getExternal(){
		return _External;
	}
	public void setExternal(Boolean value){
		_External = value;
	}
	private String _Description;
	public String getDescription(){
		return _Description;
	}
	public void setDescription(String value){
		_Description = value;
	}
	private String _MaximumRecordingAge;
	public String getMaximumRecordingAge(){
		return _MaximumRecordingAge;
	}
	public void setMaximumRecordingAge(String value){
		_MaximumRecordingAge = value;
	}
	private String _Status;
	public String getStatus(){
		return _Status;
	}
	public void setStatus(String value){
		_Status = value;
	}
	/**
	 * Returns null for a null root without building anything; otherwise a fresh instance is filled
	 * by load, so values never mix with an earlier object, and any exception from load reaches the
	 * caller.
	 */
	public static RecordingSource loadFrom(org.w3c.dom.Element root) throws java.lang.Exception 
	{
		RecordingSource result =  null;
		if(root==null)
			return result;
		result = new RecordingSource();
		result.load(root);
		return result;
	}
	
	
	protected void load(org.w3c.dom.Element root) throws java.lang.Exception {
		
		// token is the only lookup here that passes true as the last argument, and fillXML passes
		// true when writing it, so reading and writing treat it alike.
		this.setToken(WSHelper.getString(root,"token",true));
		
		this.setName(WSHelper.getString(root,"Name",false));
		
		this.setSourceAddress(WSHelper.getString(root,"SourceAddress",false));
		
		this.setExternal(WSHelper.getBoolean(root,"External",false));
		
		this.setDescription(WSHelper.getString(root,"Description",false));
		
		this.setMaximumRecordingAge(WSHelper.getString(root,"MaximumRecordingAge",false));
		
		this.setStatus(WSHelper.getString(root,"Status",false));
		
	}
	
	
	public Element toXMLElement(Element root){
		Element e = root.getOwnerDocument().createElement("RecordingSource");
		fillXML(e);
		return e;
	}
	
	public void fillXML(Element e){
		
		// token, External, Description and Status are written only when set; Name, SourceAddress
		// and MaximumRecordingAge are always written.
		if(_token!=null)
		{
		
		WSHelper.addChild(e,"token", String.valueOf(_token), true);
		
		}
		
		// String.valueOf on a null field yields the text null, so an unset Name is written as that
		// text rather than left out.
		WSHelper.addChild(e,"Name", String.valueOf(_Name), false);
		
		WSHelper.addChild(e,"SourceAddress", String.valueOf(_SourceAddress), false);
		
		if(_External!=null)
		{
		
		// Unboxing _External would throw on null; the check above prevents that.
		WSHelper.addChild(e,"External", _External ? "true" : "false", false);
		
		}
		
		if(_Description!=null)
		{
		
		WSHelper.addChild(e,"Description", String.valueOf(_Description), false);
		
		}
		
		WSHelper.addChild(e,"MaximumRecordingAge", String.valueOf(_MaximumRecordingAge), false);
		
		if(_Status!=null)
		{
		
		WSHelper.addChild(e,"Status", String.valueOf(_Status), false);
		
		}
	}
	
	
	/**
	 * 0 declares that no file descriptors are among the parceled values.
	 */
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel out, int flags) {
		
		// writeValue tags each value with its type, so nulls and the Boolean survive the round
		// trip; this order is what readFromParcel reads back.
		out.writeValue(_token);
		
		out.writeValue(_Name);
		
		out.writeValue(_SourceAddress);
		
		out.writeValue(_External);
		
		out.writeValue(_Description);
		
		out.writeValue(_MaximumRecordingAge);
		
		out.writeValue(_Status);
		
	}
	
	public static final Parcelable.Creator<RecordingSource> CREATOR = new Parcelable.Creator<RecordingSource>() {
			public RecordingSource createFromParcel(Parcel in) {
				RecordingSource tmp = new RecordingSource();
				tmp.readFromParcel(in);
				return tmp;
			}
			
			
			public RecordingSource[] newArray(int size) {
				return new RecordingSource[size];
			}
	};
	
	
	void readFromParcel(Parcel in)
	{
		
		// Casts match the types written above, and a null class loader is enough because only
		// String and Boolean are stored.
		_token = (String)in.readValue(null);
		
		_Name = (String)in.readValue(null);
		
		_SourceAddress = (String)in.readValue(null);
		
		_External = (Boolean)in.readValue(null);
		
		_Description = (String)in.readValue(null);
		
		_MaximumRecordingAge = (String)in.readValue(null);
		
		_Status = (String)in.readValue(null);
		
	}
}
