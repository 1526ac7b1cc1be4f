/*
 * Holds a RecordingBlockInformation, a Data string and a token, and converts them between a DOM
 * element and an Android Parcel. load and fillXML use the children Information, Data and token,
 * and the parcel methods copy the three fields in that same order.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class RecordingBlock extends WSObject implements Parcelable  {
			

		private RecordingBlockInformation _Information;

				public RecordingBlockInformation getInformation() {
					return _Information;
				}

				public void setInformation(RecordingBlockInformation value) {
					_Information = value;
				}

		private String _Data;

				public String getData() {
					return _Data;
				}

				public void setData(String value) {
					_Data = value;
				}

		private String _token;

				public String gettoken() {
					return _token;
				}

				public void settoken(String value) {
					_token = value;
				}
			public RecordingBlock(){}

			public static RecordingBlock loadFrom(Element root) throws Exception {
				if(root==null) return null;
				RecordingBlock result = new RecordingBlock();
				result.load(root);
				return result;
			}

			protected void load(Element root) throws Exception {
				// The nested information is built only when the lookup yields an element;
				// otherwise loadFrom returns null and the field is null.
				setInformation(RecordingBlockInformation.loadFrom(WSHelper.getElement(root, "Information")));
				setData(WSHelper.getString(root, "Data",false));
				settoken(WSHelper.getString(root, "token",true));
			}

			@Override
			public Element toXMLElement(Element root) {
				Element e = root.getOwnerDocument().createElement("RecordingBlock");
				fillXML(e);
				return e;
			}

			@Override
			public void fillXML(Element e) {
				// Information and Data are left out when null, but token is added every time, with
				// the final argument true as in load.
				if(_Information != null) WSHelper.addChildNode(e,"Information",null,_Information);
				if(_Data != null) WSHelper.addChild(e,"Data",String.valueOf(_Data),false);
				WSHelper.addChild(e,"token",String.valueOf(_token),true);
			}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// writeValue tags the information with its class, and readFromParcel reads it back
			// using the class loader of RecordingBlockInformation. Changing the order of these
			// three writes requires the same change there.
			out.writeValue(_Information);
			out.writeValue(_Data);
			out.writeValue(_token);
		}

		public static final Creator<RecordingBlock> CREATOR
                = new Creator<RecordingBlock>() {
            public RecordingBlock createFromParcel(Parcel in) {
                RecordingBlock tmp = new RecordingBlock();
                tmp.readFromParcel(in);
                return tmp;
            }

            public RecordingBlock[] newArray(int size) {
                return new RecordingBlock[size];
            }
        };

		@SuppressWarnings("unchecked")
		void readFromParcel(Parcel in){
			_Information = (RecordingBlockInformation)in.readValue(RecordingBlockInformation.class.getClassLoader());
			_Data = (String)in.readValue(null);
			_token = (String)in.readValue(null);
		}
	}
