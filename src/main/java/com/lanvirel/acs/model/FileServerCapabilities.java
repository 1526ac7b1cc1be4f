/*
 * Describes a file server as an address string plus three optional flags for deletion, HTTP
 * download and HTTP upload. load reads each value by name, fillXML writes the address on every
 * call and each flag only when it is non-null, and the Parcel methods carry all four values in a
 * fixed order.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public  class FileServerCapabilities extends WSObject implements Parcelable {
	
	private String _XAddr;
	public String getXAddr() {
		return _XAddr;
	}
	public void setXAddr(String value) {
		_XAddr = value;
	}
	
	/**
	 * Boxed Boolean, so an unset flag stays null and fillXML can tell it apart from false.
	 */
	private Boolean _Deletion;
	public Boolean getDeletion() {
		return _Deletion;
	}
	public void setDeletion(Boolean value) {
		_Deletion = value;
	}
	
	private Boolean _HttpDownload;
	public Boolean getHttpDownload() {
		return _HttpDownload;
	}
	public void setHttpDownload(Boolean value) {
		_HttpDownload = value;
	}
	
	private Boolean _HttpUpload;
	public Boolean getHttpUpload() {
		return _HttpUpload;
	}
	public void setHttpUpload(Boolean value) {
		_HttpUpload = value;
	}
	
	
	/**
	 * Capabilities passes its FileServer child here, so a null element gives that section a null
	 * value instead of an empty object.
	 */
	public static FileServerCapabilities loadFrom(Element root) throws Exception{
		FileServerCapabilities result;
		if(root==null){
			result = null;
		}else{
			result = new FileServerCapabilities();
			result.load(root);
		}
		return result;
	}
	
	protected void load(Element root) throws Exception{
		
		setXAddr(WSHelper.getString( root, "XAddr",false));
		// Each flag is read with the same helper and the same false argument, and the flags are
		// read in the order fillXML writes them.
		setDeletion(WSHelper.getBoolean( root, "Deletion",false));
		setHttpDownload(WSHelper.getBoolean( root, "HttpDownload",false));
		setHttpUpload(WSHelper.getBoolean( root, "HttpUpload",false));
		
	}
	
	@Override
	public Element toXMLElement(Element root) {
		Element e = root.getOwnerDocument().createElement("FileServerCapabilities");
		fillXML(e);
		return e;
		
	}

    @Override
    public void fillXML(Element e) {
			
				// XAddr is added unconditionally, unlike the three flags below.
				WSHelper.addChild(e, "XAddr", String.valueOf(_XAddr), false);
			
				// Each ternary unboxes its flag, so Deletion, HttpDownload and HttpUpload are each
				// written only when set.
				if(_Deletion!=null) WSHelper.addChild(e, "Deletion", (_Deletion)?"true":"false", false);
			
				if(_HttpDownload!=null) WSHelper.addChild(e, "HttpDownload", (_HttpDownload)?"true":"false", false);
			
				if(_HttpUpload!=null) WSHelper.addChild(e, "HttpUpload", (_HttpUpload)?"true":"false", false);
			
		
    }
	
    @Override
    public int describeContents() {
            return 0;
    }
    
	/**
	 * Rebuilds an instance by creating it empty and then reading its four fields.
	 */
	public static final Parcelable.Creator<FileServerCapabilities> CREATOR = new Parcelable.Creator<FileServerCapabilities>() {
        public FileServerCapabilities createFromParcel(Parcel in) {
            FileServerCapabilities tmp = new FileServerCapabilities();
                tmp.readFromParcel(in);
                return tmp;
        }

        public FileServerCapabilities[] newArray(int size) {
            return new FileServerCapabilities[size];
        }
    };
     
    
	@Override
    public void writeToParcel(Parcel out, int flags) {
    	// The order is address, Deletion, HttpDownload, HttpUpload; readFromParcel must match it
    	// exactly.
    	out.writeValue(_XAddr);     
         	out.writeValue(_Deletion);     
         	out.writeValue(_HttpDownload);     
         	out.writeValue(_HttpUpload);     
             
    }
    
	void readFromParcel(Parcel in) {
		// Strings and Booleans are built-in Parcel value types, so no class loader is passed.
		_XAddr = (String)in.readValue(null);     
     	_Deletion = (Boolean)in.readValue(null);     
     	_HttpDownload = (Boolean)in.readValue(null);     
     	_HttpUpload = (Boolean)in.readValue(null);     
           
    }
  }
