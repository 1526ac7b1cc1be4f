package com.lanvirel.acs.model;

import com.neurospeech.wsclient.WSHelper;

import org.w3c.dom.Element;

/**
 * Constructs a RecordingInformation
 */
public class RecordingInformation extends com.neurospeech.wsclient.WSObject implements android.os.Parcelable{
	

	/**
	 * Fields start as null, except Size, which starts at 0.
	 */
	public RecordingInformation(){
	}
	
	/**
	 * Set String instance to RecordingToken element.
	 * 
	 * @Param value The {@link String} instance.
	 */
	public void setRecordingToken(String value){
		this._RecordingToken = value;
	}
	/**
	 * Gets String instance from RecordingToken element.
	 * @return The {@link String} instance.
	 */
	public String getRecordingToken(){
		return this._RecordingToken;
	}
	private String _RecordingToken;
	/**
	 * Set String instance to RecordingStatus element.
	 * 
	 * @Param value The {@link String} instance.
	 */
	public void setRecordingStatus(String value){
		this._RecordingStatus = value;
	}
	/**
	 * Gets String instance from RecordingStatus element.
	 * @return The {@link String} instance.
	 */
	public String getRecordingStatus(){
		return this._RecordingStatus;
	}
	private String _RecordingStatus;
	/**
	 * Set long value to Size element.
	 * 
	 * @Param value The size value.
	 */
	public void setSize(long value){
		this._Size = value;
	}
	/**
	 * Gets long value from Size element.
	 * @return The size value.
	 */
	public long getSize(){
		return this._Size;
	}
	private long _Size;
	/**
	 * Set Integer instance to NumberRecordingBlocks element.
	 * 
	 * @Param value The {@link Integer} instance.
	 */
	public void setNumberRecordingBlocks(Integer value){
		this._NumberRecordingBlocks = value;
	}
	/**
	 * Gets Integer instance from NumberRecordingBlocks element.
	 * @return The {@link Integer} instance.
	 */
	public Integer getNumberRecordingBlocks(){
		return this._NumberRecordingBlocks;
	}
	private Integer _NumberRecordingBlocks;
	/**
	 * Set Integer instance to NumberLocks element.
	 * 
	 * @Param value The {@link Integer} instance.
	 */
	public void setNumberLocks(Integer value){
		this._NumberLocks = value;
	}
	/**
	 * Gets Integer instance from NumberLocks element.
	 * @return The {@link Integer} instance.
	 */
	public Integer getNumberLocks(){
		return this._NumberLocks;
	}
	private Integer _NumberLocks;
	/**
	 * Set RecordingAttributes instance to Attributes element.
	 * 
	 * @Param value The {@link RecordingAttributes} instance.
	 */
	public void setAttributes(RecordingAttributes value){
		this._Attributes = value;
	}
	/**
	 * Gets RecordingAttributes instance from Attributes element.
	 * @return The {@link RecordingAttributes} instance.
	 */
	public RecordingAttributes getAttributes(){
		return this._Attributes;
	}
	private RecordingAttributes _Attributes;
	
	
	

	/**
	 * Loads RecordingInformation class from XML root element.
	 * @param root XML Element containing all values of the object
	 * @throws Exception Any parsing exception
	 * @return Returns the RecordingInformation instance
	 */
	public static RecordingInformation loadFrom(Element root)throws Exception {
		// Returns null for a null root instead of an empty object.
		RecordingInformation result = null;
	    if(root != null){
	        result = new RecordingInformation();
	        result.load(root);
	    }
	    return result;
	}
	
	/**
	 * Reads all values of RecordingInformation from xml element
	 * @throws Exception Any parsing exception
	 * @param root XML element containing children with values of RecordingInformation
	 */
	protected void load(Element root) throws Exception{
		setRecordingToken(WSHelper.getString(root,"RecordingToken", false));
		setRecordingStatus(WSHelper.getString(root,"RecordingStatus", false));
		// Size is a primitive, so the value read here is always stored as a long.
		setSize(WSHelper.getLong(root,"Size", false));
		setNumberRecordingBlocks(WSHelper.getInteger(root,"NumberRecordingBlocks", false));
		setNumberLocks(WSHelper.getInteger(root,"NumberLocks", false));
		// Attributes is a nested object built from its own child element, not a plain text value.
		setAttributes(RecordingAttributes.loadFrom(WSHelper.getElement(root,"Attributes")));
	}
	
	@Override
	public Element toXMLElement(Element root) {
		Element e = root.getOwnerDocument().createElement("RecordingInformation");
		fillXML(e);
	    return e;
	}
	
	@Override
	public void fillXML(Element e){
			// RecordingStatus and Attributes are left out when null; the other children are always
			// added.
			WSHelper.addChild(e,"RecordingToken", String.valueOf(this._RecordingToken),false);
			if(this._RecordingStatus!=null)	
				WSHelper.addChild(e,"RecordingStatus", String.valueOf(this._RecordingStatus),false);
			WSHelper.addChild(e,"Size", String.valueOf(this._Size),false);
			WSHelper.addChild(e,"NumberRecordingBlocks", String.valueOf(this._NumberRecordingBlocks),false);
			WSHelper.addChild(e,"NumberLocks", String.valueOf(this._NumberLocks),false);
			// Attributes goes in as a child node holding its own fields, not as text.
			if(this._Attributes !=null)	
				WSHelper.addChildNode(e,"Attributes",null,this._Attributes);
							   }

	public static final android.os.Parcelable.Creator<RecordingInformation> CREATOR
        = new android.os.Parcelable.Creator<RecordingInformation>() {	
	        public RecordingInformation createFromParcel(android.os.Parcel in) {
	            RecordingInformation tmp = new RecordingInformation();
	            tmp.readFromParcel(in);
	            return tmp;
	        }
	
	        public RecordingInformation[] newArray(int size) {
	            return new RecordingInformation[size];
	        }
	 };
	 
	 public int describeContents() {
	        return 0;
	 }
	 
	 public void writeToParcel(android.os.Parcel out, int flags) {
        // Six values in a fixed order. readFromParcel must read them in the same order, with
        // matching casts.
        out.writeValue(_RecordingToken);
        out.writeValue(_RecordingStatus);
        out.writeValue(_Size);
        out.writeValue(_NumberRecordingBlocks);
        out.writeValue(_NumberLocks);
        // writeValue chooses the encoding from the runtime type of the attributes object, and
        // writes a null marker when it is null.
        out.writeValue(_Attributes);
     }

	 void readFromParcel(android.os.Parcel in){
     	_RecordingToken = (String)in.readValue(null);
     	_RecordingStatus = (String)in.readValue(null);
     	// This cannot be null, because Size is always written from a primitive long.
     	_Size = (java.lang.Long)in.readValue(null);
     	_NumberRecordingBlocks = (java.lang.Integer)in.readValue(null);
     	_NumberLocks = (java.lang.Integer)in.readValue(null);
     	// The cast must match the type that writeValue recorded for _Attributes.
     	_Attributes = (RecordingAttributes)in.readValue(RecordingAttributes.class.getClassLoader());
	 }	  
	
	
}
