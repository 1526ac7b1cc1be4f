/*
 * Wraps a single Recording: it is parsed from the element's Recording child, written back to XML
 * only when present, and carried through an Android Parcel as one value.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public  class DownloadRecordingResponse extends WSObject implements Parcelable {
	
	private Recording _Recording;
	public Recording getRecording() {
		return _Recording;
	}
	public void setRecording(Recording value) {
		_Recording = value;
	}
	
	
	/**
	 * Returns null for a null element; otherwise it builds an empty response and lets load fill
	 * it.
	 */
	public static DownloadRecordingResponse loadFrom(Element root) throws Exception{
		DownloadRecordingResponse result;
		if(root==null){
			result = null;
		}else{
			result = new DownloadRecordingResponse();
			result.load(root);
		}
		return result;
	}
	
	protected void load(Element root) throws Exception{
		
		setRecording( Recording.loadFrom(WSHelper.getElement(root, "Recording")));
		
	}
	
	@Override
	public Element toXMLElement(Element root) {
		// The element is created in root's document but not appended to it; callers attach it
		// themselves.
		Element e = root.getOwnerDocument().createElement("DownloadRecordingResponse");
		fillXML(e);
		return e;
		
	}

    @Override
    public void fillXML(Element e) {
			
				// With no recording set, toXMLElement returns an empty DownloadRecordingResponse
				// element with no children.
				if(_Recording!=null){
					 WSHelper.addChildNode(e, "Recording", null, _Recording);
				}
			
		
    }
	
    @Override
    public int describeContents() {
            return 0;
    }
    
	/**
	 * Each instance is rebuilt empty and then filled by readFromParcel.
	 */
	public static final Parcelable.Creator<DownloadRecordingResponse> CREATOR = new Parcelable.Creator<DownloadRecordingResponse>() {
        public DownloadRecordingResponse createFromParcel(Parcel in) {
            DownloadRecordingResponse tmp = new DownloadRecordingResponse();
                tmp.readFromParcel(in);
                return tmp;
        }

        public DownloadRecordingResponse[] newArray(int size) {
            return new DownloadRecordingResponse[size];
        }
    };
     
    
	@Override
    public void writeToParcel(Parcel out, int flags) {
    	out.writeValue(_Recording);     
             
    }
    
	void readFromParcel(Parcel in) {
		// The Recording class loader lets readValue locate the nested object's type; this read
		// mirrors the single writeValue above.
		_Recording = (Recording)in.readValue(Recording.class.getClassLoader());     
           
    }
  }
