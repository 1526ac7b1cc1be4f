/*
 * Holds a recording source configuration and a source token, read from a DOM element by loadFrom
 * and load and written back by fillXML. The Parcel methods pass the same two fields between
 * Android components and must read them in the order they were written.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public  class CreateSourceConfigurationResponse extends WSObject implements Parcelable {
	
	private RecordingSourceConfiguration _SourceConfiguration;
	public RecordingSourceConfiguration getSourceConfiguration() {
		return _SourceConfiguration;
	}
	public void setSourceConfiguration(RecordingSourceConfiguration value) {
		_SourceConfiguration = value;
	}
	
	private String _SourceToken;
	public String getSourceToken() {
		return _SourceToken;
	}
	public void setSourceToken(String value) {
		_SourceToken = value;
	}
	
	
	/**
	 * Returns null for a null element; otherwise it builds an empty response and lets load fill
	 * it.
	 */
	public static CreateSourceConfigurationResponse loadFrom(Element root) throws Exception{
		CreateSourceConfigurationResponse result;
		if(root==null){
			result = null;
		}else{
			result = new CreateSourceConfigurationResponse();
			result.load(root);
		}
		return result;
	}
	
	protected void load(Element root) throws Exception{
		
		// The nested element is handed to RecordingSourceConfiguration.loadFrom, while the token
		// is read as a plain string.
		setSourceConfiguration( RecordingSourceConfiguration.loadFrom(WSHelper.getElement(root, "SourceConfiguration")));
		setSourceToken(WSHelper.getString( root, "SourceToken",false));
		
	}
	
	@Override
	public Element toXMLElement(Element root) {
		Element e = root.getOwnerDocument().createElement("CreateSourceConfigurationResponse");
		fillXML(e);
		return e;
		
	}

    @Override
    public void fillXML(Element e) {
			
				// The configuration is written only when it is set, but SourceToken is added on
				// every call.
				if(_SourceConfiguration!=null){
					 WSHelper.addChildNode(e, "SourceConfiguration", null, _SourceConfiguration);
				}
			
				WSHelper.addChild(e, "SourceToken", String.valueOf(_SourceToken), false);
			
		
    }
	
    @Override
    public int describeContents() {
            return 0;
    }
    
	public static final Parcelable.Creator<CreateSourceConfigurationResponse> CREATOR = new Parcelable.Creator<CreateSourceConfigurationResponse>() {
        public CreateSourceConfigurationResponse createFromParcel(Parcel in) {
            CreateSourceConfigurationResponse tmp = new CreateSourceConfigurationResponse();
                tmp.readFromParcel(in);
                return tmp;
        }

        public CreateSourceConfigurationResponse[] newArray(int size) {
            return new CreateSourceConfigurationResponse[size];
        }
    };
     
    
	@Override
    public void writeToParcel(Parcel out, int flags) {
    	// writeValue accepts null for either field, and readFromParcel reads them back in this
    	// same order.
    	out.writeValue(_SourceConfiguration);     
         	out.writeValue(_SourceToken);     
             
    }
    
	void readFromParcel(Parcel in) {
		// The configuration needs its class's loader to be rebuilt; the token is a String, a
		// built-in Parcel type, so null is passed.
		_SourceConfiguration = (RecordingSourceConfiguration)in.readValue(RecordingSourceConfiguration.class.getClassLoader());     
     	_SourceToken = (String)in.readValue(null);     
           
    }
  }
