/*
 * Wraps a single address string, XAddr, and converts it between a DOM element, through loadFrom
 * and fillXML, and an Android Parcel, through writeToParcel and CREATOR.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class PlaybackCapabilities extends WSObject implements Parcelable  {
			

		private String _XAddr;

				public String getXAddr() {
					return _XAddr;
				}

				public void setXAddr(String value) {
					_XAddr = value;
				}
			public PlaybackCapabilities(){}

			public static PlaybackCapabilities loadFrom(Element root) throws Exception {
				// A null element yields null rather than an instance with an unset address.
				if(root==null) return null;
				PlaybackCapabilities result = new PlaybackCapabilities();
				result.load(root);
				return result;
			}

			protected void load(Element root) throws Exception {
				setXAddr(WSHelper.getString(root, "XAddr",false));
			}

			@Override
			public Element toXMLElement(Element root) {
				Element e = root.getOwnerDocument().createElement("PlaybackCapabilities");
				fillXML(e);
				return e;
			}

			@Override
			public void fillXML(Element e) {
				// The XAddr child is added whether or not the field is set, since there is no null
				// check here.
				WSHelper.addChild(e,"XAddr",String.valueOf(_XAddr),false);
			}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Only one value goes into the parcel, and readFromParcel reads exactly one back.
			// Adding a field means changing both methods at the same position.
			out.writeValue(_XAddr);
		}

		public static final Creator<PlaybackCapabilities> CREATOR
                = new Creator<PlaybackCapabilities>() {
            public PlaybackCapabilities createFromParcel(Parcel in) {
                PlaybackCapabilities tmp = new PlaybackCapabilities();
                tmp.readFromParcel(in);
                return tmp;
            }

            public PlaybackCapabilities[] newArray(int size) {
                return new PlaybackCapabilities[size];
            }
        };

		@SuppressWarnings("unchecked")
		void readFromParcel(Parcel in){
			_XAddr = (String)in.readValue(null);
		}
	}
