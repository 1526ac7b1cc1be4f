/*
 * Holds a media address with two optional Boolean flags and a timeout text, and moves it between
 * three forms. loadFrom reads it from a DOM element, toXMLElement and fillXML build a DOM element
 * from it, and writeToParcel and CREATOR carry it through an Android Parcel. Every conversion goes
 * through the same four fields in the same order: Uri, InvalidAfterConnect, InvalidAfterReboot,
 * Timeout.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class MediaUri extends WSObject implements Parcelable  {
			

		private String _Uri;

				public String getUri() {
					return _Uri;
				}

				public void setUri(String value) {
					_Uri = value;
				}

		/**
		 * Boxed rather than primitive, so the flag can stay null; fillXML relies on that to omit
		 * the element.
		 */
		private Boolean _InvalidAfterConnect;

				public Boolean getInvalidAfterConnect() {
					return _InvalidAfterConnect;
				}

				public void setInvalidAfterConnect(Boolean value) {
					_InvalidAfterConnect = value;
				}

		private Boolean _InvalidAfterReboot;

				public Boolean getInvalidAfterReboot() {
					return _InvalidAfterReboot;
				}

				public void setInvalidAfterReboot(Boolean value) {
					_InvalidAfterReboot = value;
				}

		/**
		 * Kept as the raw text read from the element; nothing in this class parses it into a
		 * duration.
		 */
		private String _Timeout;

				public String getTimeout() {
					return _Timeout;
				}

				public void setTimeout(String value) {
					_Timeout = value;
				}
			public MediaUri(){}

			public static MediaUri loadFrom(Element root) throws Exception {
				// A null element gives a null object instead of an empty one, so callers can pass
				// a lookup result straight in.
				if(root==null) return null;
				MediaUri result = new MediaUri();
				result.load(root);
				return result;
			}

			protected void load(Element root) throws Exception {
				setUri(WSHelper.getString(root, "Uri",false));
				setInvalidAfterConnect(WSHelper.getBoolean(root, "InvalidAfterConnect",false));
				setInvalidAfterReboot(WSHelper.getBoolean(root, "InvalidAfterReboot",false));
				setTimeout(WSHelper.getString(root, "Timeout",false));
			}

			@Override
			public Element toXMLElement(Element root) {
				Element e = root.getOwnerDocument().createElement("MediaUri");
				fillXML(e);
				return e;
			}

			@Override
			public void fillXML(Element e) {
				// Uri and Timeout are added unconditionally. The two flags are added only when
				// non-null, and then as the literal text true or false.
				WSHelper.addChild(e,"Uri",String.valueOf(_Uri),false);
				if(_InvalidAfterConnect != null) WSHelper.addChild(e,"InvalidAfterConnect",_InvalidAfterConnect?"true":"false",false);
				if(_InvalidAfterReboot != null) WSHelper.addChild(e,"InvalidAfterReboot",_InvalidAfterReboot?"true":"false",false);
				WSHelper.addChild(e,"Timeout",String.valueOf(_Timeout),false);
			}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// This write order must match the read order in readFromParcel exactly, because Parcel
			// values carry no field names.
			out.writeValue(_Uri);
			out.writeValue(_InvalidAfterConnect);
			out.writeValue(_InvalidAfterReboot);
			out.writeValue(_Timeout);
		}

		public static final Creator<MediaUri> CREATOR
                = new Creator<MediaUri>() {
            public MediaUri createFromParcel(Parcel in) {
                MediaUri tmp = new MediaUri();
                tmp.readFromParcel(in);
                return tmp;
            }

            public MediaUri[] newArray(int size) {
                return new MediaUri[size];
            }
        };

		@SuppressWarnings("unchecked")
		void readFromParcel(Parcel in){
			_Uri = (String)in.readValue(null);
			_InvalidAfterConnect = (Boolean)in.readValue(null);
			_InvalidAfterReboot = (Boolean)in.readValue(null);
			_Timeout = (String)in.readValue(null);
		}
	}
