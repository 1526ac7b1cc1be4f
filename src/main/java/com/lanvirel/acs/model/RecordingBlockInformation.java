package com.lanvirel.acs.model;

import com.neurospeech.wsclient.WSHelper;

import java.util.Date;

import org.w3c.dom.Element;

/**
 * Constructs a RecordingBlockInformation
 */
public class RecordingBlockInformation extends com.neurospeech.wsclient.WSObject implements android.os.Parcelable{
	

	/**
	 * Creates an empty block with null references and a Size of 0; loadFrom and the parcel creator
	 * fill it in afterwards.
	 */
	public RecordingBlockInformation(){
	}
	
	/**
	 * Set String instance to BlockToken element.
	 * 
	 * @Param value The {@link String} instance.
	 */
	public void setBlockToken(String value){
		this._BlockToken = value;
	}
	/**
	 * Gets String instance from BlockToken element.
	 * @return The {@link String} instance.
	 */
	public String getBlockToken(){
		return this._BlockToken;
	}
	private String _BlockToken;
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
	 * Set Date instance to StartTime element.
	 * 
	 * @Param value The {@link Date} instance.
	 */
	public void setStartTime(Date value){
		this._StartTime = value;
	}
	/**
	 * Gets Date instance from StartTime element.
	 * @return The {@link Date} instance.
	 */
	public Date getStartTime(){
		return this._StartTime;
	}
	private Date _StartTime;
	/**
	 * Set Date instance to StopTime element.
	 * 
	 * @Param value The {@link Date} instance.
	 */
	public void setStopTime(Date value){
		this._StopTime = value;
	}
	/**
	 * Gets Date instance from StopTime element.
	 * @return The {@link Date} instance.
	 */
	public Date getStopTime(){
		return this._StopTime;
	}
	private Date _StopTime;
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
	 * Loads RecordingBlockInformation class from XML root element.
	 * @param root XML Element containing all values of the object
	 * @throws Exception Any parsing exception
	 * @return Returns the RecordingBlockInformation instance
	 */
	public static RecordingBlockInformation loadFrom(Element root)throws Exception {
		// Returns null rather than an empty object when root is null, so callers must check the
		// result.
		RecordingBlockInformation result = null;
	    if(root != null){
	        result = new RecordingBlockInformation();
	        result.load(root);
	    }
	    return result;
	}
	
	/**
	 * Reads all values of RecordingBlockInformation from xml element
	 * @throws Exception Any parsing exception
	 * @param root XML element containing children with values of RecordingBlockInformation
	 */
	protected void load(Element root) throws Exception{
		setBlockToken(WSHelper.getString(root,"BlockToken", false));
		setRecordingToken(WSHelper.getString(root,"RecordingToken", false));
		setStartTime(WSHelper.getDate(root,"StartTime", false));
		setStopTime(WSHelper.getDate(root,"StopTime", false));
		setSize(WSHelper.getLong(root,"Size", false));
	}
	
	@Override
	public Element toXMLElement(Element root) {
		Element e = root.getOwnerDocument().createElement("RecordingBlockInformation");
		fillXML(e);
	    return e;
	}
	
	@Override
	public void fillXML(Element e){
			// All five children are added without null checks; Size always has a value because it
			// is a primitive long.
			WSHelper.addChild(e,"BlockToken", String.valueOf(this._BlockToken),false);
			WSHelper.addChild(e,"RecordingToken", String.valueOf(this._RecordingToken),false);
			WSHelper.addChild(e,"StartTime", WSHelper.stringValueOf(_StartTime),false);
			WSHelper.addChild(e,"StopTime", WSHelper.stringValueOf(_StopTime),false);
			WSHelper.addChild(e,"Size", String.valueOf(this._Size),false);
	   }

	public static final android.os.Parcelable.Creator<RecordingBlockInformation> CREATOR
        = new android.os.Parcelable.Creator<RecordingBlockInformation>() {	
	        public RecordingBlockInformation createFromParcel(android.os.Parcel in) {
	            // Starts from a fresh instance, so every field comes only from the parcel.
	            RecordingBlockInformation tmp = new RecordingBlockInformation();
	            tmp.readFromParcel(in);
	            return tmp;
	        }
	
	        public RecordingBlockInformation[] newArray(int size) {
	            return new RecordingBlockInformation[size];
	        }
	 };
	 
	 public int describeContents() {
	        // No file descriptors are held, so no content flags are reported.
	        return 0;
	 }
	 
	 public void writeToParcel(android.os.Parcel out, int flags) {
        // Values are written in a fixed order that readFromParcel must repeat exactly. writeValue
        // tags each value with its type, so null references survive the round trip.
        out.writeValue(_BlockToken);
        out.writeValue(_RecordingToken);
        // writeValue stores the Dates as Serializable objects.
        out.writeValue(_StartTime);
        out.writeValue(_StopTime);
        // The primitive is boxed into a Long so that the reader can cast it back.
        out.writeValue(_Size);
     }

	 void readFromParcel(android.os.Parcel in){
     	_BlockToken = (String)in.readValue(null);
     	_RecordingToken = (String)in.readValue(null);
     	_StartTime = (java.util.Date)in.readValue(null);
     	_StopTime = (java.util.Date)in.readValue(null);
     	// The cast to Long is followed by unboxing. It cannot meet null, because writeToParcel
     	// always stores the boxed primitive.
     	_Size = (java.lang.Long)in.readValue(null);
	 }	  
	
	
}
