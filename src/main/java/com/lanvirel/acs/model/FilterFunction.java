/*
 * One filter condition made of an operand, an operator and a value, all strings. It is read from a
 * DOM element, written back with only its non-null parts, and carried through a Parcel in a fixed
 * three-field order. Filter builds lists of these both from XML and from parcels.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public  class FilterFunction extends WSObject implements Parcelable {
	
	private String _Operand;
	public String getOperand() {
		return _Operand;
	}
	public void setOperand(String value) {
		_Operand = value;
	}
	
	private String _Operator;
	public String getOperator() {
		return _Operator;
	}
	public void setOperator(String value) {
		_Operator = value;
	}
	
	private String _Value;
	public String getValue() {
		return _Value;
	}
	public void setValue(String value) {
		_Value = value;
	}
	
	
	/**
	 * Filter calls this once for each matching child; a null element gives null.
	 */
	public static FilterFunction loadFrom(Element root) throws Exception{
		FilterFunction result;
		if(root==null){
			result = null;
		}else{
			result = new FilterFunction();
			result.load(root);
		}
		return result;
	}
	
	protected void load(Element root) throws Exception{
		
		// Fields are set through the setters, in the same order fillXML writes them.
		setOperand(WSHelper.getString( root, "Operand",false));
		setOperator(WSHelper.getString( root, "Operator",false));
		setValue(WSHelper.getString( root, "Value",false));
		
	}
	
	@Override
	public Element toXMLElement(Element root) {
		// Filter's include loop calls fillXML directly on its own wrapper element, so this element
		// name is not used on that path.
		Element e = root.getOwnerDocument().createElement("FilterFunction");
		fillXML(e);
		return e;
		
	}

    @Override
    public void fillXML(Element e) {
			
				// Each part is written only when it is non-null, so a condition with only some
				// parts set produces only those children.
				if(_Operand!=null)
				WSHelper.addChild(e, "Operand", String.valueOf(_Operand), false);
			
				if(_Operator!=null)
				WSHelper.addChild(e, "Operator", String.valueOf(_Operator), false);
			
				if(_Value!=null)
				WSHelper.addChild(e, "Value", String.valueOf(_Value), false);
			
		
    }
	
    @Override
    public int describeContents() {
            return 0;
    }
    
	public static final Parcelable.Creator<FilterFunction> CREATOR = new Parcelable.Creator<FilterFunction>() {
        public FilterFunction createFromParcel(Parcel in) {
            FilterFunction tmp = new FilterFunction();
                tmp.readFromParcel(in);
                return tmp;
        }

        public FilterFunction[] newArray(int size) {
            return new FilterFunction[size];
        }
    };
     
    
	@Override
    public void writeToParcel(Parcel out, int flags) {
    	// The order is Operand, Operator, Value; readFromParcel must match it.
    	out.writeValue(_Operand);     
         	out.writeValue(_Operator);     
         	out.writeValue(_Value);     
             
    }
    
	void readFromParcel(Parcel in) {
		// Strings need no class loader, so null is passed.
		_Operand = (String)in.readValue(null);     
     	_Operator = (String)in.readValue(null);     
     	_Value = (String)in.readValue(null);     
           
    }
  }
