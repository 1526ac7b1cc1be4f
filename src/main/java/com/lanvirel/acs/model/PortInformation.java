/*
 * Describes a port by five text fields and converts them between a DOM element and an Android
 * Parcel. loadFrom builds an instance and reads each field from a child of the given element.
 * fillXML writes back only the fields that are non-null, and the parcel methods copy all five
 * fields in one fixed order.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class PortInformation extends WSObject implements Parcelable  {
			

		private String _PortToken;

				public String getPortToken() {
					return _PortToken;
				}

				public void setPortToken(String value) {
					_PortToken = value;
				}

		private String _Name;

				public String getName() {
					return _Name;
				}

				public void setName(String value) {
					_Name = value;
				}

		private String _Type;

				public String getType() {
					return _Type;
				}

				public void setType(String value) {
					_Type = value;
				}

		private String _State;

				public String getState() {
					return _State;
				}

				public void setState(String value) {
					_State = value;
				}

		/**
		 * token alone is passed to WSHelper with the last argument true, both when read in load
		 * and when written in fillXML.
		 */
		private String _token;

				public String gettoken() {
					return _token;
				}

				public void settoken(String value) {
					_token = value;
				}
			public PortInformation(){}

			public static PortInformation loadFrom(Element root) throws Exception {
				// No validation happens here: an element with sparse children still yields an
				// instance, holding whatever WSHelper returns for each field.
				if(root==null) return null;
				PortInformation result = new PortInformation();
				result.load(root);
				return result;
			}

			protected void load(Element root) throws Exception {
				setPortToken(WSHelper.getString(root, "PortToken",false));
				setName(WSHelper.getString(root, "Name",false));
				setType(WSHelper.getString(root, "Type",false));
				setState(WSHelper.getString(root, "State",false));
				settoken(WSHelper.getString(root, "token",true));
			}

			@Override
			public Element toXMLElement(Element root) {
				Element e = root.getOwnerDocument().createElement("PortInformation");
				fillXML(e);
				return e;
			}

			@Override
			public void fillXML(Element e) {
				// Each child is skipped when its field is null, so clearing a field with its
				// setter removes that element from the output.
				if(_PortToken != null) WSHelper.addChild(e,"PortToken",String.valueOf(_PortToken),false);
				if(_Name != null) WSHelper.addChild(e,"Name",String.valueOf(_Name),false);
				if(_Type != null) WSHelper.addChild(e,"Type",String.valueOf(_Type),false);
				if(_State != null) WSHelper.addChild(e,"State",String.valueOf(_State),false);
				if(_token != null) WSHelper.addChild(e,"token",String.valueOf(_token),true);
			}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Five values go in the order PortToken, Name, Type, State, token. readFromParcel must
			// consume them in that same order, or the fields will swap.
			out.writeValue(_PortToken);
			out.writeValue(_Name);
			out.writeValue(_Type);
			out.writeValue(_State);
			out.writeValue(_token);
		}

		public static final Creator<PortInformation> CREATOR
                = new Creator<PortInformation>() {
            public PortInformation createFromParcel(Parcel in) {
                PortInformation tmp = new PortInformation();
                tmp.readFromParcel(in);
                return tmp;
            }

            public PortInformation[] newArray(int size) {
                return new PortInformation[size];
            }
        };

		@SuppressWarnings("unchecked")
		void readFromParcel(Parcel in){
			_PortToken = (String)in.readValue(null);
			_Name = (String)in.readValue(null);
			_Type = (String)in.readValue(null);
			_State = (String)in.readValue(null);
			_token = (String)in.readValue(null);
		}
	}
