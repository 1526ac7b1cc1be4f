package com.lanvirel.acs.model;

import com.neurospeech.wsclient.WSHelper;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Constructs a RecordingBlockInformationList
 */
public class RecordingBlockInformationList extends com.neurospeech.wsclient.WSObject implements android.os.Parcelable{
	

	public RecordingBlockInformationList(){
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
	 * Starts empty and stays non-null unless replaced through the setter. load and readFromParcel
	 * append to it.
	 */
	private java.util.Vector<RecordingBlockInformation> _RecordingBlockInformation = new java.util.Vector<RecordingBlockInformation>();
	
	/**
	 * Returns the live vector, not a copy, so a caller's changes show up in this object.
	 */
	public java.util.Vector<RecordingBlockInformation> getRecordingBlockInformation(){
		return this._RecordingBlockInformation;
	}
	
	/**
	 * Replaces the vector wholesale; later load or readFromParcel calls append to the supplied
	 * one.
	 */
	public void setRecordingBlockInformation(java.util.Vector<RecordingBlockInformation> value){
		this._RecordingBlockInformation = value;
	}
	
	/**
	 * Loads RecordingBlockInformationList class from XML root element.
	 * @param root XML Element containing all values of the object
	 * @throws Exception Any parsing exception
	 * @return Returns the RecordingBlockInformationList instance
	 */
	public static RecordingBlockInformationList loadFrom(Element root)throws Exception {
		RecordingBlockInformationList list = null;
	    if(root != null){
	        list = new RecordingBlockInformationList();
	        list.load(root);
	    }
	    return list;
	}
	
	/**
	 * Reads all values of RecordingBlockInformationList from xml element
	 * @throws Exception Any parsing exception
	 * @param root XML element containing children with values of RecordingBlockInformationList
	 */
	protected void load(Element root) throws Exception{
		setTotal(WSHelper.getInteger(root,"Total", false));
		setSkipped(WSHelper.getInteger(root,"Skipped", false));
		setTaken(WSHelper.getInteger(root,"Taken", false));
		// Each matching child element becomes one entry, kept in document order. With no children,
		// the vector is left as it was.
		NodeList list = WSHelper.getChildren(root,"RecordingBlockInformation");
		if(list != null){
			 for(int i=0;i<list.getLength();i++){	
	            Element nc = (Element)list.item(i);	
	            // load appends without clearing, so loading twice into one object doubles the
	            // entries. loadFrom avoids this by always using a new instance.
	            _RecordingBlockInformation.addElement(RecordingBlockInformation.loadFrom(nc));}}
	}
	
	@Override
	public Element toXMLElement(Element root) {
		Element e = root.getOwnerDocument().createElement("RecordingBlockInformationList");
		fillXML(e);
	    return e;
	}
	
	@Override
	public void fillXML(Element e){
			WSHelper.addChild(e,"Total", String.valueOf(this._Total),false);
			WSHelper.addChild(e,"Skipped", String.valueOf(this._Skipped),false);
			WSHelper.addChild(e,"Taken", String.valueOf(this._Taken),false);
			WSHelper.addChildArrayInline(e,"","RecordingBlockInformation","RecordingBlockInformation",this._RecordingBlockInformation);
			
	   }

	public static final android.os.Parcelable.Creator<RecordingBlockInformationList> CREATOR
        = new android.os.Parcelable.Creator<RecordingBlockInformationList>() {	
	        public RecordingBlockInformationList createFromParcel(android.os.Parcel in) {
	            RecordingBlockInformationList tmp = new RecordingBlockInformationList();
	            tmp.readFromParcel(in);
	            return tmp;
	        }
	
	        public RecordingBlockInformationList[] newArray(int size) {
	            return new RecordingBlockInformationList[size];
	        }
	 };
	 
	 public int describeContents() {
	        return 0;
	 }
	 
	 public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeValue(_Total);
        out.writeValue(_Skipped);
        out.writeValue(_Taken);
        // writeTypedList stores a count and then each entry's own fields, without a class name.
        // The reader must therefore supply RecordingBlockInformation.CREATOR.
        out.writeTypedList(_RecordingBlockInformation);
     }

	 void readFromParcel(android.os.Parcel in){
     	_Total = (java.lang.Integer)in.readValue(null);
     	_Skipped = (java.lang.Integer)in.readValue(null);
     	_Taken = (java.lang.Integer)in.readValue(null);
     	// Must follow the write order: the three counts, then the entries.
     	in.readTypedList(_RecordingBlockInformation, RecordingBlockInformation.CREATOR);
	 }	  
	
	
}
