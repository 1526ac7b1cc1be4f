/*
 * Carries one page of recording source configurations: counters Total, Skipped and Taken, plus a
 * Vector of RecordingSourceConfiguration items. load reads the counters and hands each
 * SourceConfigurations child element to RecordingSourceConfiguration.loadFrom. fillXML writes the
 * counters and the items back, and the parcel methods copy the counters as single values and the
 * items as a typed list rebuilt with the item class's CREATOR.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RecordingSourceConfigurationList extends WSObject implements Parcelable {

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
	 * Starts as an empty Vector rather than null, so load and readFromParcel can add to it
	 * directly; setSourceConfigurations can replace it with any Vector.
	 */
	private Vector<RecordingSourceConfiguration> _SourceConfigurations = new Vector<RecordingSourceConfiguration>();
	public Vector<RecordingSourceConfiguration> getSourceConfigurations(){
		return _SourceConfigurations;
	}
	public void setSourceConfigurations(Vector<RecordingSourceConfiguration> value){
		_SourceConfigurations = value;
	}
	public static RecordingSourceConfigurationList loadFrom(org.w3c.dom.Element root) throws java.lang.Exception 
	{
		RecordingSourceConfigurationList result =  null;
		if(root==null)
			return result;
		result = new RecordingSourceConfigurationList();
		result.load(root);
		return result;
	}
	
	
	protected void load(org.w3c.dom.Element root) throws java.lang.Exception {
		
		this.setTotal(WSHelper.getInteger(root,"Total",false));
		
		this.setSkipped(WSHelper.getInteger(root,"Skipped",false));
		
		this.setTaken(WSHelper.getInteger(root,"Taken",false));
		
		// A null result leaves the list untouched. Items are appended, so calling load twice on
		// one object would repeat them; loadFrom avoids this by always loading into a new
		// instance.
		NodeList __SourceConfigurations_Elements = WSHelper.getChildren(root,"SourceConfigurations");
		if(__SourceConfigurations_Elements!=null){
			for(int i=0;i<__SourceConfigurations_Elements.getLength();i++){
				// item(i) with i below getLength is never null, so loadFrom always returns an
				// object here rather than null.
				Element nc = (Element)__SourceConfigurations_Elements.item(i);
				_SourceConfigurations.addElement(RecordingSourceConfiguration.loadFrom(nc));
			}
		}
		
	}
	
	
	public Element toXMLElement(Element root){
		Element e = root.getOwnerDocument().createElement("RecordingSourceConfigurationList");
		fillXML(e);
		return e;
	}
	
	public void fillXML(Element e){
		
		// Counters are always written; an unset Integer becomes the text null through
		// String.valueOf.
		WSHelper.addChild(e,"Total", String.valueOf(_Total), false);
		
		WSHelper.addChild(e,"Skipped", String.valueOf(_Skipped), false);
		
		WSHelper.addChild(e,"Taken", String.valueOf(_Taken), false);
		
		WSHelper.addChildArrayInline(e,"","SourceConfigurations","RecordingSourceConfiguration",_SourceConfigurations);
		
	}
	
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel out, int flags) {
		
		out.writeValue(_Total);
		
		out.writeValue(_Skipped);
		
		out.writeValue(_Taken);
		
		// writeTypedList stores each item without its class name, so readFromParcel must pass
		// RecordingSourceConfiguration.CREATOR to rebuild the items.
		out.writeTypedList(_SourceConfigurations);
		
	}
	
	public static final Parcelable.Creator<RecordingSourceConfigurationList> CREATOR = new Parcelable.Creator<RecordingSourceConfigurationList>() {
			public RecordingSourceConfigurationList createFromParcel(Parcel in) {
				RecordingSourceConfigurationList tmp = new RecordingSourceConfigurationList();
				tmp.readFromParcel(in);
				return tmp;
			}
			
			
			public RecordingSourceConfigurationList[] newArray(int size) {
				return new RecordingSourceConfigurationList[size];
			}
	};
	
	
	void readFromParcel(Parcel in)
	{
		
		_Total = (Integer)in.readValue(null);
		
		_Skipped = (Integer)in.readValue(null);
		
		_Taken = (Integer)in.readValue(null);
		
			// Fills the field's existing Vector, which is empty on an instance freshly created by
			// CREATOR.
			in.readTypedList(_SourceConfigurations,RecordingSourceConfiguration.CREATOR);
		
	}
}
