/*
 * Holds a capability description made of a list of supported versions plus optional file server,
 * playback and scheduler sections, and converts it to and from DOM XML and an Android Parcel.
 * loadFrom builds an instance and calls load, which appends one Version per VersionsSupported
 * child and hands each section element to that section type's own loadFrom. fillXML writes the
 * same parts back as child nodes. writeToParcel and readFromParcel must stay in step, because a
 * Parcel is read back in the exact order it was written.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public  class Capabilities extends WSObject implements Parcelable {
	
	/**
	 * Starts as an empty Vector so load and readFromParcel can fill it in place without a null
	 * check.
	 */
	private Vector<Version> _VersionsSupported = new Vector<Version>();
	public Vector<Version> getVersionsSupported() {
		return _VersionsSupported;
	}
	public void setVersionsSupported(Vector<Version> value) {
		_VersionsSupported = value;
	}
	
	private FileServerCapabilities _FileServer;
	public FileServerCapabilities getFileServer() {
		return _FileServer;
	}
	public void setFileServer(FileServerCapabilities value) {
		_FileServer = value;
	}
	
	private PlaybackCapabilities _Playback;
	public PlaybackCapabilities getPlayback() {
		return _Playback;
	}
	public void setPlayback(PlaybackCapabilities value) {
		_Playback = value;
	}
	
	private SchedulerCapabilities _Scheduler;
	public SchedulerCapabilities getScheduler() {
		return _Scheduler;
	}
	public void setScheduler(SchedulerCapabilities value) {
		_Scheduler = value;
	}
	
	
	/**
	 * Returns null for a null element, so an absent section leaves the caller's field null instead
	 * of throwing; exceptions from load reach the caller.
	 */
	public static Capabilities loadFrom(Element root) throws Exception{
		Capabilities result;
		if(root==null){
			result = null;
		}else{
			result = new Capabilities();
			result.load(root);
		}
		return result;
	}
	
	protected void load(Element root) throws Exception{
		
		// Each matching child becomes one Version appended in document order; nothing clears the
		// list first, so two children add two entries on top of any already present.
		NodeList list = WSHelper.getChildren(root, "VersionsSupported");
		
		if(list!=null){
		  for(int j=0;j<list.getLength();j++){
		   Element nc = (Element)list.item(j);
		  	_VersionsSupported.addElement(Version.loadFrom(nc));
		  }
		}
		// Each section is parsed by its own type's loadFrom; FileServerCapabilities.loadFrom
		// returns null when given a null element.
		setFileServer( FileServerCapabilities.loadFrom(WSHelper.getElement(root, "FileServer")));
		setPlayback( PlaybackCapabilities.loadFrom(WSHelper.getElement(root, "Playback")));
		setScheduler( SchedulerCapabilities.loadFrom(WSHelper.getElement(root, "Scheduler")));
		
	}
	
	@Override
	public Element toXMLElement(Element root) {
		// Only root's owner document is used here; the new element is returned unattached, and the
		// caller decides where to append it.
		Element e = root.getOwnerDocument().createElement("Capabilities");
		fillXML(e);
		return e;
		
	}

    @Override
    public void fillXML(Element e) {
			
				// The FileServer check sits inside this block, so FileServer is written only when
				// the versions list is non-null, while Playback and Scheduler depend only on their
				// own values.
				if(_VersionsSupported!=null){
					 WSHelper.addChildArrayInline(e, "", "VersionsSupported", "Version", _VersionsSupported);
				
					if(_FileServer!=null){
						 WSHelper.addChildNode(e, "FileServer", null, _FileServer);
					}
					
				}
			
				if(_Playback!=null){
					 WSHelper.addChildNode(e, "Playback", null, _Playback);
				}
			
				if(_Scheduler!=null){
					 WSHelper.addChildNode(e, "Scheduler", null, _Scheduler);
				}
			
		
    }
	
    @Override
    public int describeContents() {
            // Zero tells Android the parcel carries no file descriptors.
            return 0;
    }
       
	/**
	 * Android looks up this field by name to rebuild parceled instances; each instance starts
	 * empty and is then filled by readFromParcel.
	 */
	public static final Parcelable.Creator<Capabilities> CREATOR = new Parcelable.Creator<Capabilities>() {
        public Capabilities createFromParcel(Parcel in) {
            Capabilities tmp = new Capabilities();
                tmp.readFromParcel(in);
                return tmp;
        }

        public Capabilities[] newArray(int size) {
            return new Capabilities[size];
        }
    };
     
    
	@Override
    public void writeToParcel(Parcel out, int flags) {
    	// The write order is versions, FileServer, Playback, Scheduler; readFromParcel reads in
    	// the same order, so any change must be made in both methods.
    	out.writeTypedList(_VersionsSupported);     
         	out.writeValue(_FileServer);     
         	out.writeValue(_Playback);     
         	out.writeValue(_Scheduler);     
             
    }
    
	void readFromParcel(Parcel in) {
		in.readTypedList(_VersionsSupported,Version.CREATOR);     
     	// readValue uses the nested type's class loader to resolve the object that writeValue
     	// stored.
     	_FileServer = (FileServerCapabilities)in.readValue(FileServerCapabilities.class.getClassLoader());     
     	_Playback = (PlaybackCapabilities)in.readValue(PlaybackCapabilities.class.getClassLoader());     
     	_Scheduler = (SchedulerCapabilities)in.readValue(SchedulerCapabilities.class.getClassLoader());     
           
    }
  }
