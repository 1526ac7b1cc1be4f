/*
 * Holds two lists of FilterFunction conditions, one to include and one to exclude. load fills each
 * list from the matching repeated children, and fillXML writes them back under the storage schema
 * namespace. Both lists belong to the Filter and are filled in place by load and readFromParcel.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public  class Filter extends WSObject implements Parcelable {
	
	/**
	 * Initialized eagerly so load and readFromParcel can add to it directly.
	 */
	private Vector<FilterFunction> _IncludeFunctions = new Vector<FilterFunction>();
	public Vector<FilterFunction> getIncludeFunctions() {
		return _IncludeFunctions;
	}
	public void setIncludeFunctions(Vector<FilterFunction> value) {
		_IncludeFunctions = value;
	}
	
	private Vector<FilterFunction> _ExcludeFunctions = new Vector<FilterFunction>();
	public Vector<FilterFunction> getExcludeFunctions() {
		return _ExcludeFunctions;
	}
	public void setExcludeFunctions(Vector<FilterFunction> value) {
		_ExcludeFunctions = value;
	}
	
	
	public static Filter loadFrom(Element root) throws Exception{
		Filter result;
		if(root==null){
			result = null;
		}else{
			result = new Filter();
			result.load(root);
		}
		return result;
	}
	
	protected void load(Element root) throws Exception{
		
		// Each IncludeFunctions child becomes one FilterFunction appended after any entries
		// already present; three such children add three entries.
		NodeList list = WSHelper.getChildren(root, "IncludeFunctions");
		
		if(list!=null){
		  for(int j=0;j<list.getLength();j++){
		   Element nc = (Element)list.item(j);
		  	_IncludeFunctions.addElement(FilterFunction.loadFrom(nc));
		  }
		}
		
		// The same NodeList variable is reused for the exclude children, because the include list
		// is complete by this point.
		list = WSHelper.getChildren(root, "ExcludeFunctions");
		
		if(list!=null){
		  for(int j=0;j<list.getLength();j++){
		   Element nc = (Element)list.item(j);
		  	_ExcludeFunctions.addElement(FilterFunction.loadFrom(nc));
		  }
		}
		
	}
	
	@Override
	public Element toXMLElement(Element root) {
		Element e = root.getOwnerDocument().createElement("Filter");
		fillXML(e);
		return e;
		
	}

    @Override
    public void fillXML(Element e) {
    	// The document is fetched once, so every wrapper element is created in the same document
    	// as e.
    	Document d = e.getOwnerDocument();
				// Both lists are serialized, each entry in the storage schema namespace
				if(_IncludeFunctions!=null){
					 // Each entry is filled straight into an IncludeFunctions wrapper, so
					 // FilterFunction's own element name never appears. A null entry throws here.
					 for(FilterFunction function : _IncludeFunctions){
                   Element fe = d.createElement("IncludeFunctions");
                   fe.setAttribute("xmlns", "http://www.axis.com/webservice/storage/schema");
                   function.fillXML(fe);
                   e.appendChild(fe);
               }
				}
				// Exclude entries go through the helper rather than the loop above, with the same
				// namespace and the names ExcludeFunctions and FilterFunction.
				WSHelper.addChildArrayInline(e, "http://www.axis.com/webservice/storage/schema", "ExcludeFunctions", "FilterFunction", _ExcludeFunctions);
		
    }
	
    @Override
    public int describeContents() {
            return 0;
    }
    
	/**
	 * Creates an empty Filter whose two lists are then filled from the parcel.
	 */
	public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
        public Filter createFromParcel(Parcel in) {
            Filter tmp = new Filter();
                tmp.readFromParcel(in);
                return tmp;
        }

        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
     
    
	@Override
    public void writeToParcel(Parcel out, int flags) {
    	// Like the XML, the parcel carries both lists, include first, and readFromParcel must
    	// keep that order.
    	out.writeTypedList(_IncludeFunctions);     
         	out.writeTypedList(_ExcludeFunctions);     
             
    }
    
	void readFromParcel(Parcel in) {
		// readTypedList fills the existing list, using FilterFunction.CREATOR to rebuild each
		// entry.
		in.readTypedList(_IncludeFunctions,FilterFunction.CREATOR);     
     	in.readTypedList(_ExcludeFunctions,FilterFunction.CREATOR);     
           
    }
  }
