/*
 * Represents one recording source configuration, including a nested Transport object, and converts
 * it between a DOM element, a newly built DOM element and an Android Parcel. load fills the
 * private fields from named children of the root, and fillXML hands them back to WSHelper.addChild
 * and addChildNode. writeToParcel and readFromParcel copy the same fields in one fixed order that
 * both must share. The nested Transport is parsed with its own loadFrom and travels through the
 * parcel as a single value.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class RecordingSourceConfiguration extends WSObject implements Parcelable {

	private String _Name;
	public String getName(){
		return _Name;
	}
	public void setName(String value){
		_Name = value;
	}
	private String _RecordingSourceToken;
	public String getRecordingSourceToken(){
		return _RecordingSourceToken;
	}
	public void setRecordingSourceToken(String value){
		_RecordingSourceToken = value;
	}
	private String _RetrievalUri;
	public String getRetrievalUri(){
		return _RetrievalUri;
	}
	public void setRetrievalUri(String value){
		_RetrievalUri = value;
	}
	private String _ProfileToken;
	public String getProfileToken(){
		return _ProfileToken;
	}
	public void setProfileToken(String value){
		_ProfileToken = value;
	}
	private Transport _Transport;
	public Transport getTransport(){
		return _Transport;
	}
	public void setTransport(Transport value){
		_Transport = value;
	}
	private String _Content;
	public String getContent(){
		return _Content;
	}
	public void setContent(String value){
		_Content = value;
	}
	/**
	 * Reached through gettoken and settoken; load and fillXML both pass true for this field, as
	 * RecordingSource does for its token.
	 */
	private String _token;
	public String gettoken(){
		return _token;
	}
	public void settoken(String value){
		_token = value;
	}
	public static RecordingSourceConfiguration loadFrom(org.w3c.dom.Element root) throws java.lang.Exception 
	{
		RecordingSourceConfiguration result =  null;
		if(root==null)
			return result;
		result = new RecordingSourceConfiguration();
		result.load(root);
		return result;
	}
	
	
	protected void load(org.w3c.dom.Element root) throws java.lang.Exception {
		
		this.setName(WSHelper.getString(root,"Name",false));
		
		this.setRecordingSourceToken(WSHelper.getString(root,"RecordingSourceToken",false));
		
		this.setRetrievalUri(WSHelper.getString(root,"RetrievalUri",false));
		
		this.setProfileToken(WSHelper.getString(root,"ProfileToken",false));
		
		// Transport is fetched as one child element and parsed by Transport.loadFrom, unlike the
		// string fields, which are read directly.
		this.setTransport( Transport.loadFrom( WSHelper.getElement(root,"Transport")) );
		
		this.setContent(WSHelper.getString(root,"Content",false));
		
		this.settoken(WSHelper.getString(root,"token",true));
		
	}
	
	
	public Element toXMLElement(Element root){
		Element e = root.getOwnerDocument().createElement("RecordingSourceConfiguration");
		fillXML(e);
		return e;
	}
	
	public void fillXML(Element e){
		
		WSHelper.addChild(e,"Name", String.valueOf(_Name), false);
		
		WSHelper.addChild(e,"RecordingSourceToken", String.valueOf(_RecordingSourceToken), false);
		
		WSHelper.addChild(e,"RetrievalUri", String.valueOf(_RetrievalUri), false);
		
		if(_ProfileToken!=null)
		{
		
		WSHelper.addChild(e,"ProfileToken", String.valueOf(_ProfileToken), false);
		
		}
		
		// Transport is added as a nested node only when set, while Name, RecordingSourceToken,
		// RetrievalUri and token are always written, as the text null when unset.
		if(_Transport!=null)
		{
		
			WSHelper.addChildNode(e,"Transport",null,_Transport);
		
		}
		
		if(_Content!=null)
		{
		
		WSHelper.addChild(e,"Content", String.valueOf(_Content), false);
		
		}
		
		// Written even when unset, unlike RecordingSource, which skips a null token.
		WSHelper.addChild(e,"token", String.valueOf(_token), true);
		
	}
	
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel out, int flags) {
		
		out.writeValue(_Name);
		
		out.writeValue(_RecordingSourceToken);
		
		out.writeValue(_RetrievalUri);
		
		out.writeValue(_ProfileToken);
		
		// The nested Transport goes out as one value at this position, so readFromParcel must read
		// it fifth as well.
		out.writeValue(_Transport);
		
		out.writeValue(_Content);
		
		out.writeValue(_token);
		
	}
	
	public static final Parcelable.Creator<RecordingSourceConfiguration> CREATOR = new Parcelable.Creator<RecordingSourceConfiguration>() {
			public RecordingSourceConfiguration createFromParcel(Parcel in) {
				// Starts from an empty instance and fills it in writeToParcel's order.
				RecordingSourceConfiguration tmp = new RecordingSourceConfiguration();
				tmp.readFromParcel(in);
				return tmp;
			}
			
			
			public RecordingSourceConfiguration[] newArray(int size) {
				return new RecordingSourceConfiguration[size];
			}
	};
	
	
	void readFromParcel(Parcel in)
	{
		
		_Name = (String)in.readValue(null);
		
		_RecordingSourceToken = (String)in.readValue(null);
		
		_RetrievalUri = (String)in.readValue(null);
		
		_ProfileToken = (String)in.readValue(null);
		
		// Transport's own class loader is passed so the nested object's class can be found when it
		// is rebuilt; the String fields need none.
		_Transport = (Transport)in.readValue(Transport.class.getClassLoader());
		
		_Content = (String)in.readValue(null);
		
		_token = (String)in.readValue(null);
		
	}
}
