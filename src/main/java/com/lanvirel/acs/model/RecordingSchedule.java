/*
 * Holds a source configuration token plus two ordered collections of recurring and instance
 * schedule entries, and moves them between DOM XML and an Android Parcel. XML input goes through
 * loadFrom, which builds an instance and lets load fill the token and both vectors; toXMLElement
 * and fillXML write the same children back out. writeToParcel and readFromParcel must list the
 * fields in the same order, because the Parcel is read back strictly in sequence.
 */
package com.lanvirel.acs.model;

import com.neurospeech.wsclient.WSHelper;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Constructs a RecordingSchedule
 */
public class RecordingSchedule extends com.neurospeech.wsclient.WSObject implements android.os.Parcelable{
	

	public RecordingSchedule(){
	}
	
	/**
	 * Set String instance to SourceConfigurationToken element.
	 * 
	 * @Param value The {@link String} instance.
	 */
	public void setSourceConfigurationToken(String value){
		this._SourceConfigurationToken = value;
	}
	/**
	 * Gets String instance from SourceConfigurationToken element.
	 * @return The {@link String} instance.
	 */
	public String getSourceConfigurationToken(){
		return this._SourceConfigurationToken;
	}
	private String _SourceConfigurationToken;
	/**
	 * Both vectors start empty, so a new instance never hands out null from the getters unless a
	 * setter stored null.
	 */
	private java.util.Vector<RecurringScheduleEntry> _RecurringEntries = new java.util.Vector<RecurringScheduleEntry>();
	private java.util.Vector<InstanceScheduleEntry> _InstanceEntries = new java.util.Vector<InstanceScheduleEntry>();
	
	/**
	 * Returns the live vector, not a copy, so changes a caller makes show up in later XML and
	 * Parcel output.
	 */
	public java.util.Vector<RecurringScheduleEntry> getRecurringEntries(){
		return this._RecurringEntries;
	}
	
	public void setRecurringEntries(java.util.Vector<RecurringScheduleEntry> value){
		this._RecurringEntries = value;
	}
	
	public java.util.Vector<InstanceScheduleEntry> getInstanceEntries(){
		return this._InstanceEntries;
	}
	
	public void setInstanceEntries(java.util.Vector<InstanceScheduleEntry> value){
		this._InstanceEntries = value;
	}
	
	/**
	 * Loads RecordingSchedule class from XML root element.
	 * @param root XML Element containing all values of the object
	 * @throws Exception Any parsing exception
	 * @return Returns the RecordingSchedule instance
	 */
	public static RecordingSchedule loadFrom(Element root)throws Exception {
		// A null root gives a null result rather than an empty schedule, so callers must check for
		// null.
		RecordingSchedule result = null;
	    if(root != null){
	        result = new RecordingSchedule();
	        result.load(root);
	    }
	    return result;
	}
	
	/**
	 * Reads all values of RecordingSchedule from xml element
	 * @throws Exception Any parsing exception
	 * @param root XML element containing children with values of RecordingSchedule
	 */
	protected void load(Element root) throws Exception{
		setSourceConfigurationToken(WSHelper.getString(root,"SourceConfigurationToken", false));
		// Each matching child element is parsed as one RecurringScheduleEntry and appended in
		// document order; calling load twice on one instance would append the entries again.
		NodeList list = WSHelper.getChildren(root,"RecurringEntries");
		if(list != null){
			 for(int i=0;i<list.getLength();i++){	
	            Element nc = (Element)list.item(i);	
	            _RecurringEntries.addElement(RecurringScheduleEntry.loadFrom(nc));}}
		// The same variable is reused; the instance entries are gathered independently of how many
		// recurring entries were found.
		list = WSHelper.getChildren(root,"InstanceEntries");
		if(list != null){
			 for(int i=0;i<list.getLength();i++){	
	            Element nc = (Element)list.item(i);	
	            _InstanceEntries.addElement(InstanceScheduleEntry.loadFrom(nc));}}
	}
	
	@Override
	public Element toXMLElement(Element root) {
		Element e = root.getOwnerDocument().createElement("RecordingSchedule");
		fillXML(e);
	    return e;
	}
	
	@Override
	public void fillXML(Element e){
			// A null token is left out entirely instead of being written as the text that
			// String.valueOf gives for null.
			if(this._SourceConfigurationToken!=null)	
				WSHelper.addChild(e,"SourceConfigurationToken", String.valueOf(this._SourceConfigurationToken),false);
			WSHelper.addChildArrayInline(e,"","RecurringEntries","RecurringScheduleEntry",this._RecurringEntries);
			WSHelper.addChildArrayInline(e,"","InstanceEntries","InstanceScheduleEntry",this._InstanceEntries);
			
	   }

	public static final android.os.Parcelable.Creator<RecordingSchedule> CREATOR
        = new android.os.Parcelable.Creator<RecordingSchedule>() {	
	        public RecordingSchedule createFromParcel(android.os.Parcel in) {
	            RecordingSchedule tmp = new RecordingSchedule();
	            tmp.readFromParcel(in);
	            return tmp;
	        }
	
	        public RecordingSchedule[] newArray(int size) {
	            return new RecordingSchedule[size];
	        }
	 };
	 
	 public int describeContents() {
	        return 0;
	 }
	 
	 public void writeToParcel(android.os.Parcel out, int flags) {
        // The token goes first and the two typed lists follow, matching the read order below.
        out.writeValue(_SourceConfigurationToken);
        out.writeTypedList(_RecurringEntries);
        out.writeTypedList(_InstanceEntries);
     }

	 void readFromParcel(android.os.Parcel in){
     	_SourceConfigurationToken = (String)in.readValue(null);
     	// The lists are filled into the vectors created at construction, using each entry type's
     	// own CREATOR.
     	in.readTypedList(_RecurringEntries, RecurringScheduleEntry.CREATOR);
     	in.readTypedList(_InstanceEntries, InstanceScheduleEntry.CREATOR);
	 }	  
	
	
}
