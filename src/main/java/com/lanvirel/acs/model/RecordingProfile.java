package com.lanvirel.acs.model;

import com.neurospeech.wsclient.WSHelper;

import org.w3c.dom.Element;

/**
 * Constructs a RecordingProfile
 */
public class RecordingProfile extends com.neurospeech.wsclient.WSObject implements android.os.Parcelable{
	

	/**
	 * All eight fields start as null; loadFrom or the parcel creator fills them in.
	 */
	public RecordingProfile(){
	}
	
	/**
	 * Set String instance to SourceToken element.
	 * 
	 * @Param value The {@link String} instance.
	 */
	public void setSourceToken(String value){
		this._SourceToken = value;
	}
	/**
	 * Gets String instance from SourceToken element.
	 * @return The {@link String} instance.
	 */
	public String getSourceToken(){
		return this._SourceToken;
	}
	private String _SourceToken;
	/**
	 * Set String instance to VideoEncoding element.
	 * 
	 * @Param value The {@link String} instance.
	 */
	public void setVideoEncoding(String value){
		this._VideoEncoding = value;
	}
	/**
	 * Gets String instance from VideoEncoding element.
	 * @return The {@link String} instance.
	 */
	public String getVideoEncoding(){
		return this._VideoEncoding;
	}
	private String _VideoEncoding;
	/**
	 * Set Float instance to Framerate element.
	 * 
	 * @Param value The {@link Float} instance.
	 */
	public void setFramerate(Float value){
		this._Framerate = value;
	}
	/**
	 * Gets Float instance from Framerate element.
	 * @return The {@link Float} instance.
	 */
	public Float getFramerate(){
		return this._Framerate;
	}
	private Float _Framerate;
	/**
	 * Set Integer instance to Compression element.
	 * 
	 * @Param value The {@link Integer} instance.
	 */
	public void setCompression(Integer value){
		this._Compression = value;
	}
	/**
	 * Gets Integer instance from Compression element.
	 * @return The {@link Integer} instance.
	 */
	public Integer getCompression(){
		return this._Compression;
	}
	private Integer _Compression;
	/**
	 * Set String instance to Resolution element.
	 * 
	 * @Param value The {@link String} instance.
	 */
	public void setResolution(String value){
		this._Resolution = value;
	}
	/**
	 * Gets String instance from Resolution element.
	 * @return The {@link String} instance.
	 */
	public String getResolution(){
		return this._Resolution;
	}
	private String _Resolution;
	/**
	 * Set String instance to Prebuffer element.
	 * 
	 * @Param value The {@link String} instance.
	 */
	public void setPrebuffer(String value){
		this._Prebuffer = value;
	}
	/**
	 * Gets String instance from Prebuffer element.
	 * @return The {@link String} instance.
	 */
	public String getPrebuffer(){
		return this._Prebuffer;
	}
	private String _Prebuffer;
	/**
	 * Set String instance to Postbuffer element.
	 * 
	 * @Param value The {@link String} instance.
	 */
	public void setPostbuffer(String value){
		this._Postbuffer = value;
	}
	/**
	 * Gets String instance from Postbuffer element.
	 * @return The {@link String} instance.
	 */
	public String getPostbuffer(){
		return this._Postbuffer;
	}
	private String _Postbuffer;
	/**
	 * Set String instance to AudioEncoding element.
	 * 
	 * @Param value The {@link String} instance.
	 */
	public void setAudioEncoding(String value){
		this._AudioEncoding = value;
	}
	/**
	 * Gets String instance from AudioEncoding element.
	 * @return The {@link String} instance.
	 */
	public String getAudioEncoding(){
		return this._AudioEncoding;
	}
	private String _AudioEncoding;
	
	
	

	/**
	 * Loads RecordingProfile class from XML root element.
	 * @param root XML Element containing all values of the object
	 * @throws Exception Any parsing exception
	 * @return Returns the RecordingProfile instance
	 */
	public static RecordingProfile loadFrom(Element root)throws Exception {
		// Returns null for a null root instead of an empty profile.
		RecordingProfile result = null;
	    if(root != null){
	        result = new RecordingProfile();
	        result.load(root);
	    }
	    return result;
	}
	
	/**
	 * Reads all values of RecordingProfile from xml element
	 * @throws Exception Any parsing exception
	 * @param root XML element containing children with values of RecordingProfile
	 */
	protected void load(Element root) throws Exception{
		setSourceToken(WSHelper.getString(root,"SourceToken", false));
		setVideoEncoding(WSHelper.getString(root,"VideoEncoding", false));
		// Framerate and Compression are boxed types, so unlike a primitive they can be null.
		setFramerate(WSHelper.getFloat(root,"Framerate", false));
		setCompression(WSHelper.getInteger(root,"Compression", false));
		setResolution(WSHelper.getString(root,"Resolution", false));
		setPrebuffer(WSHelper.getString(root,"Prebuffer", false));
		setPostbuffer(WSHelper.getString(root,"Postbuffer", false));
		setAudioEncoding(WSHelper.getString(root,"AudioEncoding", false));
	}
	
	@Override
	public Element toXMLElement(Element root) {
		Element e = root.getOwnerDocument().createElement("RecordingProfile");
		fillXML(e);
	    return e;
	}
	
	@Override
	public void fillXML(Element e){
			// The string fields are added only when non-null, so a reader of this XML must treat
			// each of them as optional.
			if(this._SourceToken!=null)	
				WSHelper.addChild(e,"SourceToken", String.valueOf(this._SourceToken),false);
			if(this._VideoEncoding!=null)	
				WSHelper.addChild(e,"VideoEncoding", String.valueOf(this._VideoEncoding),false);
			// Framerate and Compression are added unconditionally, whatever their value.
			WSHelper.addChild(e,"Framerate", String.valueOf(this._Framerate),false);
			WSHelper.addChild(e,"Compression", String.valueOf(this._Compression),false);
			if(this._Resolution!=null)	
				WSHelper.addChild(e,"Resolution", String.valueOf(this._Resolution),false);
			if(this._Prebuffer!=null)	
				WSHelper.addChild(e,"Prebuffer", String.valueOf(this._Prebuffer),false);
			if(this._Postbuffer!=null)	
				WSHelper.addChild(e,"Postbuffer", String.valueOf(this._Postbuffer),false);
			if(this._AudioEncoding!=null)	
				WSHelper.addChild(e,"AudioEncoding", String.valueOf(this._AudioEncoding),false);
			   }

	public static final android.os.Parcelable.Creator<RecordingProfile> CREATOR
        = new android.os.Parcelable.Creator<RecordingProfile>() {	
	        public RecordingProfile createFromParcel(android.os.Parcel in) {
	            // Starts from a fresh instance so that no field keeps a default.
	            RecordingProfile tmp = new RecordingProfile();
	            tmp.readFromParcel(in);
	            return tmp;
	        }
	
	        public RecordingProfile[] newArray(int size) {
	            return new RecordingProfile[size];
	        }
	 };
	 
	 public int describeContents() {
	        // No file descriptors are held, so no content flags are reported.
	        return 0;
	 }
	 
	 /**
	  * Eight values in a fixed order. Each value carries a type tag but no name, so the reader
	  * relies only on position.
	  */
	 public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeValue(_SourceToken);
        out.writeValue(_VideoEncoding);
        // writeValue tags the Float and the Integer, so they come back as the same boxed types,
        // nulls included.
        out.writeValue(_Framerate);
        out.writeValue(_Compression);
        out.writeValue(_Resolution);
        out.writeValue(_Prebuffer);
        out.writeValue(_Postbuffer);
        out.writeValue(_AudioEncoding);
     }

	 /**
	  * Each cast must match the type written at the same position. Swapping two String lines would
	  * silently exchange their values. Swapping lines of different types would throw
	  * ClassCastException.
	  */
	 void readFromParcel(android.os.Parcel in){
     	_SourceToken = (String)in.readValue(null);
     	_VideoEncoding = (String)in.readValue(null);
     	_Framerate = (java.lang.Float)in.readValue(null);
     	_Compression = (java.lang.Integer)in.readValue(null);
     	_Resolution = (String)in.readValue(null);
     	_Prebuffer = (String)in.readValue(null);
     	_Postbuffer = (String)in.readValue(null);
     	_AudioEncoding = (String)in.readValue(null);
	 }	  
	
	
}
