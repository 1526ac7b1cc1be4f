package com.lanvirel.acs.model;

import com.neurospeech.wsclient.WSHelper;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Constructs a RecordingInformationList
 */
public class RecordingInformationList extends com.neurospeech.wsclient.WSObject implements android.os.Parcelable{
	

	/**
	 * The vector starts empty and the counts start as null.
	 */
	public RecordingInformationList(){
	}
	
	/**
	 * Set Integer instance to Total element.
	 * 
	 * @Param value The {@link Integer} instance.
	 */
	public void setTotal(Integer value){
		this._Total = value;
	}
	/**
	 * Gets Integer instance from Total element.
	 * @return The {@link Integer} instance.
	 */
	public Integer getTotal(){
		return this._Total;
	}
	private Integer _Total;
	/**
	 * Set Integer instance to Skipped element.
	 * 
	 * @Param value The {@link Integer} instance.
	 */
	public void setSkipped(Integer value){
		this._Skipped = value;
	}
	/**
	 * Gets Integer instance from Skipped element.
	 * @return The {@link Integer} instance.
	 */
	public Integer getSkipped(){
		return this._Skipped;
	}
	private Integer _Skipped;
	/**
	 * Set Integer instance to Taken element.
	 * 
	 * @Param value The {@link Integer} instance.
	 */
	public void setTaken(Integer value){
		this._Taken = value;
	}
	/**
	 * Gets Integer instance from Taken element.
	 * @return The {@link Integer} instance.
	 */
	public Integer getTaken(){
		return this._Taken;
	}
	private Integer _Taken;
	/**
	 * Starts empty; load and readFromParcel append to it rather than replacing it.
	 */
	private java.util.Vector<RecordingInformation> _RecordingInformation = new java.util.Vector<RecordingInformation>();
	
	/**
	 * Returns the live vector, not a copy.
	 */
	public java.util.Vector<RecordingInformation> getRecordingInformation(){
		return this._RecordingInformation;
	}
	
	/**
	 * Replaces the vector; later loads append to the vector passed in.
	 */
	public void setRecordingInformation(java.util.Vector<RecordingInformation> value){
		this._RecordingInformation = value;
	}
	
	/**
	 * Loads RecordingInformationList class from XML root element.
	 * @param root XML Element containing all values of the object
	 * @throws Exception Any parsing exception
	 * @return Returns the RecordingInformationList instance
	 */
	public static RecordingInformationList loadFrom(Element root)throws Exception {
		// Returns null for a null root.
		RecordingInformationList list = null;
	    if(root != null){
	        list = new RecordingInformationList();
	        list.load(root);
	    }
	    return list;
	}
	
	/**
	 * Reads all values of RecordingInformationList from xml element
	 * @throws Exception Any parsing exception
	 * @param root XML element containing children with values of RecordingInformationList
	 */
	protected void load(Element root) throws Exception{
		setTotal(WSHelper.getInteger(root,"Total", false));
		setSkipped(WSHelper.getInteger(root,"Skipped", false));
		setTaken(WSHelper.getInteger(root,"Taken", false));
		// One RecordingInformation per matching child, in document order.
		NodeList list = WSHelper.getChildren(root,"RecordingInformation");
		if(list != null){
			 for(int i=0;i<list.getLength();i++){	
	            Element nc = (Element)list.item(i);	
	            // Appends without clearing, so each load must run on a fresh object, as loadFrom
	            // ensures.
	            _RecordingInformation.addElement(RecordingInformation.loadFrom(nc));}}
	}
	
	@Override
	public Element toXMLElement(Element root) {
		Element e = root.getOwnerDocument().createElement("RecordingInformationList");
		fillXML(e);
	    return e;
	}
	
	@Override
	public void fillXML(Element e){
			WSHelper.addChild(e,"Total", String.valueOf(this._Total),false);
			WSHelper.addChild(e,"Skipped", String.valueOf(this._Skipped),false);
			WSHelper.addChild(e,"Taken", String.valueOf(this._Taken),false);
			WSHelper.addChildArrayInline(e,"","RecordingInformation","RecordingInformation",this._RecordingInformation);
			
	   }

	public static final android.os.Parcelable.Creator<RecordingInformationList> CREATOR
        = new android.os.Parcelable.Creator<RecordingInformationList>() {	
	        public RecordingInformationList createFromParcel(android.os.Parcel in) {
	            RecordingInformationList tmp = new RecordingInformationList();
	            tmp.readFromParcel(in);
	            return tmp;
	        }
	
	        public RecordingInformationList[] newArray(int size) {
	            return new RecordingInformationList[size];
	        }
	 };
	 
	 public int describeContents() {
	        return 0;
	 }
	 
	 public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeValue(_Total);
        out.writeValue(_Skipped);
        out.writeValue(_Taken);
        // Writes a count and then each entry's fields; the reader needs
        // RecordingInformation.CREATOR to rebuild them.
        out.writeTypedList(_RecordingInformation);
     }

	 void readFromParcel(android.os.Parcel in){
     	_Total = (java.lang.Integer)in.readValue(null);
     	_Skipped = (java.lang.Integer)in.readValue(null);
     	_Taken = (java.lang.Integer)in.readValue(null);
     	// Order must mirror writeToParcel: three counts first, then the list.
     	in.readTypedList(_RecordingInformation, RecordingInformation.CREATOR);
	 }	  
	
	
}
