/*
 * Carries one page of recording sources: the Total, Skipped and Taken counters and a Vector of
 * RecordingSource items. Each RecordingSources child element is parsed by RecordingSource.loadFrom
 * and appended in document order. fillXML writes the counters unconditionally and hands the Vector
 * to addChildArrayInline, and the parcel methods keep the order counters first, then the typed
 * list.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RecordingSourceList extends WSObject implements Parcelable {

	private Integer _Total;
	public Integer getTotal(){
		return _Total;
	}
	public void setTotal(Integer value){
		_Total = value;
	}
	private Integer _Skipped;
	public Integer getSkipped(){
		return _Skipped;
	}
	public void setSkipped(Integer value){
		_Skipped = value;
	}
	private Integer _Taken;
	public Integer getTaken(){
		return _Taken;
	}
	public void setTaken(Integer value){
		_Taken = value;
	}
	/**
	 * Never null after construction, so load and readFromParcel add to it without a check unless
	 * setRecordingSources replaced it.
	 */
	private Vector<RecordingSource> _RecordingSources = new Vector<RecordingSource>();
	public Vector<RecordingSource> getRecordingSources(){
		return _RecordingSources;
	}
	public void setRecordingSources(Vector<RecordingSource> value){
		_RecordingSources = value;
	}
	public static RecordingSourceList loadFrom(org.w3c.dom.Element root) throws java.lang.Exception 
	{
		RecordingSourceList result =  null;
		if(root==null)
			return result;
		result = new RecordingSourceList();
		result.load(root);
		return result;
	}
	
	
	protected void load(org.w3c.dom.Element root) throws java.lang.Exception {
		
		this.setTotal(WSHelper.getInteger(root,"Total",false));
		
		this.setSkipped(WSHelper.getInteger(root,"Skipped",false));
		
		this.setTaken(WSHelper.getInteger(root,"Taken",false));
		
		// A null group leaves the list as it was; items are appended, so only a fresh instance
		// from loadFrom starts with an empty list.
		NodeList __RecordingSources_Elements = WSHelper.getChildren(root,"RecordingSources");
		if(__RecordingSources_Elements!=null){
			for(int i=0;i<__RecordingSources_Elements.getLength();i++){
				Element nc = (Element)__RecordingSources_Elements.item(i);
				// The Element cast assumes every returned node is an element; a node of another
				// type would throw ClassCastException.
				_RecordingSources.addElement(RecordingSource.loadFrom(nc));
			}
		}
		
	}
	
	
	public Element toXMLElement(Element root){
		Element e = root.getOwnerDocument().createElement("RecordingSourceList");
		fillXML(e);
		return e;
	}
	
	public void fillXML(Element e){
		
		// Unset counters are written as the text null, since String.valueOf turns null into that
		// word.
		WSHelper.addChild(e,"Total", String.valueOf(_Total), false);
		
		WSHelper.addChild(e,"Skipped", String.valueOf(_Skipped), false);
		
		WSHelper.addChild(e,"Taken", String.valueOf(_Taken), false);
		
		WSHelper.addChildArrayInline(e,"","RecordingSources","RecordingSource",_RecordingSources);
		
	}
	
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel out, int flags) {
		
		out.writeValue(_Total);
		
		out.writeValue(_Skipped);
		
		out.writeValue(_Taken);
		
		// Items are written through their own writeToParcel with no class tag, which is why
		// readFromParcel needs RecordingSource.CREATOR.
		out.writeTypedList(_RecordingSources);
		
	}
	
	public static final Parcelable.Creator<RecordingSourceList> CREATOR = new Parcelable.Creator<RecordingSourceList>() {
			public RecordingSourceList createFromParcel(Parcel in) {
				RecordingSourceList tmp = new RecordingSourceList();
				tmp.readFromParcel(in);
				return tmp;
			}
			
			
			public RecordingSourceList[] newArray(int size) {
				return new RecordingSourceList[size];
			}
	};
	
	
	void readFromParcel(Parcel in)
	{
		
		_Total = (Integer)in.readValue(null);
		
		_Skipped = (Integer)in.readValue(null);
		
		_Taken = (Integer)in.readValue(null);
		
			// Must run after the three counters, mirroring writeToParcel, or the counts would be
			// read from the list's bytes.
			in.readTypedList(_RecordingSources,RecordingSource.CREATOR);
		
	}
}
