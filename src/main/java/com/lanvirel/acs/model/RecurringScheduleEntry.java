/*
 * Describes one recurring schedule entry: a time of day, a duration string, day-of-week and
 * day-of-month lists, and a validity window, converted between DOM elements and Android Parcels.
 * load reads the dates through WSHelper.getDate and collects each repeated day element into its
 * Vector. fillXML writes every field back without null checks, and the parcel methods store the
 * dates as single values and the two lists with writeList and readList, in one order both sides
 * share.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RecurringScheduleEntry extends WSObject implements Parcelable {

	private Date _TimeOfDay;
	public Date getTimeOfDay(){
		return _TimeOfDay;
	}
	public void setTimeOfDay(Date value){
		_TimeOfDay = value;
	}
	private String _Duration;
	public String getDuration(){
		return _Duration;
	}
	public void setDuration(String value){
		_Duration = value;
	}
	private Vector<String> _AppliedDaysOfWeek = new Vector<String>();
	public Vector<String> getAppliedDaysOfWeek(){
		return _AppliedDaysOfWeek;
	}
	public void setAppliedDaysOfWeek(Vector<String> value){
		_AppliedDaysOfWeek = value;
	}
	/**
	 * Raw Vector; load fills it with the Integer values from WSHelper.getInteger, and the parcel
	 * path keeps whatever element types it holds.
	 */
	private Vector _AppliedDaysOfMonth = new Vector();
	public Vector getAppliedDaysOfMonth(){
		return _AppliedDaysOfMonth;
	}
	public void setAppliedDaysOfMonth(Vector value){
		_AppliedDaysOfMonth = value;
	}
	private Date _ValidFrom;
	public Date getValidFrom(){
		return _ValidFrom;
	}
	public void setValidFrom(Date value){
		_ValidFrom = value;
	}
	private Date _ValidUntil;
	public Date getValidUntil(){
		return _ValidUntil;
	}
	public void setValidUntil(Date value){
		_ValidUntil = value;
	}
	public static RecurringScheduleEntry loadFrom(org.w3c.dom.Element root) throws java.lang.Exception 
	{
		RecurringScheduleEntry result =  null;
		if(root==null)
			return result;
		result = new RecurringScheduleEntry();
		result.load(root);
		return result;
	}
	
	
	protected void load(org.w3c.dom.Element root) throws java.lang.Exception {
		
		this.setTimeOfDay(WSHelper.getDate(root,"TimeOfDay",false));
		
		this.setDuration(WSHelper.getString(root,"Duration",false));
		
		NodeList __AppliedDaysOfWeek_Elements = WSHelper.getChildren(root,"AppliedDaysOfWeek");
		if(__AppliedDaysOfWeek_Elements!=null){
			for(int i=0;i<__AppliedDaysOfWeek_Elements.getLength();i++){
				Element nc = (Element)__AppliedDaysOfWeek_Elements.item(i);
				// Each repeated AppliedDaysOfWeek element becomes one string, appended after
				// whatever the Vector already holds.
				_AppliedDaysOfWeek.addElement(WSHelper.getString(nc, null,false));
			}
		}
		
		NodeList __AppliedDaysOfMonth_Elements = WSHelper.getChildren(root,"AppliedDaysOfMonth");
		if(__AppliedDaysOfMonth_Elements!=null){
			for(int i=0;i<__AppliedDaysOfMonth_Elements.getLength();i++){
				Element nc = (Element)__AppliedDaysOfMonth_Elements.item(i);
				// Same pattern for day numbers, each read as an Integer; like the other list,
				// values append rather than replace.
				_AppliedDaysOfMonth.addElement(WSHelper.getInteger(nc, null,false));
			}
		}
		
		this.setValidFrom(WSHelper.getDate(root,"ValidFrom",false));
		
		this.setValidUntil(WSHelper.getDate(root,"ValidUntil",false));
		
	}
	
	
	public Element toXMLElement(Element root){
		Element e = root.getOwnerDocument().createElement("RecurringScheduleEntry");
		fillXML(e);
		return e;
	}
	
	public void fillXML(Element e){
		
		// Dates go through WSHelper.stringValueOf instead of String.valueOf; all six fields are
		// written unconditionally.
		WSHelper.addChild(e,"TimeOfDay", WSHelper.stringValueOf(_TimeOfDay), false);
		
		WSHelper.addChild(e,"Duration", String.valueOf(_Duration), false);
		
		// Each list is written with an item name, string or int, matching the type load parsed it
		// with.
		WSHelper.addChildArrayInline(e,"","AppliedDaysOfWeek","string",_AppliedDaysOfWeek);
		
		WSHelper.addChildArrayInline(e,"","AppliedDaysOfMonth","int",_AppliedDaysOfMonth);
		
		WSHelper.addChild(e,"ValidFrom", WSHelper.stringValueOf(_ValidFrom), false);
		
		WSHelper.addChild(e,"ValidUntil", WSHelper.stringValueOf(_ValidUntil), false);
		
	}
	
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel out, int flags) {
		
		// Date is Serializable, so writeValue stores it in serialized form and readFromParcel
		// casts it back to Date.
		out.writeValue(_TimeOfDay);
		
		out.writeValue(_Duration);
		
		// writeList writes the size and then each element through writeValue, so String and
		// Integer elements both come back with their types.
		out.writeList(_AppliedDaysOfWeek);
		
		out.writeList(_AppliedDaysOfMonth);
		
		out.writeValue(_ValidFrom);
		
		out.writeValue(_ValidUntil);
		
	}
	
	public static final Parcelable.Creator<RecurringScheduleEntry> CREATOR = new Parcelable.Creator<RecurringScheduleEntry>() {
			public RecurringScheduleEntry createFromParcel(Parcel in) {
				RecurringScheduleEntry tmp = new RecurringScheduleEntry();
				tmp.readFromParcel(in);
				return tmp;
			}
			
			
			public RecurringScheduleEntry[] newArray(int size) {
				return new RecurringScheduleEntry[size];
			}
	};
	
	
	void readFromParcel(Parcel in)
	{
		
		_TimeOfDay = (Date)in.readValue(null);
		
		_Duration = (String)in.readValue(null);
		
			// readList appends to the existing Vector; a new instance from CREATOR starts empty,
			// so only the parceled days end up in it, and the null loader is enough for String and
			// Integer.
			in.readList(_AppliedDaysOfWeek,null);
		
			in.readList(_AppliedDaysOfMonth,null);
		
		_ValidFrom = (Date)in.readValue(null);
		
		_ValidUntil = (Date)in.readValue(null);
		
	}
}
