/*
 * Carries a vector of PortInformation entries together with the counters Total, Skipped and Taken,
 * and converts it between a DOM element and an Android Parcel. load reads the three counters and
 * then every PortInformation child, building each one through PortInformation.loadFrom. fillXML
 * writes the counters and hands the whole vector to WSHelper for the repeated children. Parceling
 * writes the counters as values and the entries as a typed list, which readFromParcel rebuilds
 * with PortInformation.CREATOR.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PortInformationList extends WSObject implements Parcelable  {
			

		private Integer _Total;

				public Integer getTotal() {
					return _Total;
				}

				public void setTotal(Integer value) {
					_Total = value;
				}

		private Integer _Skipped;

				public Integer getSkipped() {
					return _Skipped;
				}

				public void setSkipped(Integer value) {
					_Skipped = value;
				}

		private Integer _Taken;

				public Integer getTaken() {
					return _Taken;
				}

				public void setTaken(Integer value) {
					_Taken = value;
				}

		/**
		 * Starts as an empty vector, so a fresh instance returns a non-null list here unless
		 * setPortInformation was given null.
		 */
		private Vector<PortInformation> _PortInformation = new Vector<PortInformation>();

				public Vector<PortInformation> getPortInformation() {
					return _PortInformation;
				}

				public void setPortInformation(Vector<PortInformation> value) {
					_PortInformation = value;
				}
			public PortInformationList(){}

			public static PortInformationList loadFrom(Element root) throws Exception {
				if(root==null) return null;
				PortInformationList result = new PortInformationList();
				result.load(root);
				return result;
			}

			protected void load(Element root) throws Exception {
				setTotal(WSHelper.getInteger(root, "Total",false));
				setSkipped(WSHelper.getInteger(root, "Skipped",false));
				setTaken(WSHelper.getInteger(root, "Taken",false));
				{
					// Entries are appended to the existing vector rather than replacing it.
					// loadFrom always starts from an empty one, but a second load on the same
					// object would add the children again. When the lookup returns null, the
					// vector is left unchanged.
					NodeList list = WSHelper.getChildren(root, "PortInformation");
                    if(list!=null) {
                        for (int i = 0; i < list.getLength(); i++) {
                            Element nc = (Element) list.item(i);
                            _PortInformation.addElement(PortInformation.loadFrom(nc));
                        }
                    }
				}
			}

			@Override
			public Element toXMLElement(Element root) {
				Element e = root.getOwnerDocument().createElement("PortInformationList");
				fillXML(e);
				return e;
			}

			@Override
			public void fillXML(Element e) {
				// The three counters are written unconditionally, each as decimal text from
				// String.valueOf; for example, a Total of 12 becomes the text 12.
				WSHelper.addChild(e,"Total",String.valueOf(_Total),false);
				WSHelper.addChild(e,"Skipped",String.valueOf(_Skipped),false);
				WSHelper.addChild(e,"Taken",String.valueOf(_Taken),false);
				WSHelper.addChildArrayInline(e,"","PortInformation","PortInformation",_PortInformation);
			}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeValue(_Total);
			out.writeValue(_Skipped);
			out.writeValue(_Taken);
			// writeTypedList stores the count and then each entry's own writeToParcel output. That
			// is why readFromParcel needs PortInformation.CREATOR to rebuild them.
			out.writeTypedList(_PortInformation);
		}

		public static final Creator<PortInformationList> CREATOR
                = new Creator<PortInformationList>() {
            public PortInformationList createFromParcel(Parcel in) {
                PortInformationList tmp = new PortInformationList();
                tmp.readFromParcel(in);
                return tmp;
            }

            public PortInformationList[] newArray(int size) {
                return new PortInformationList[size];
            }
        };

		@SuppressWarnings("unchecked")
		void readFromParcel(Parcel in){
			_Total = (Integer)in.readValue(null);
			_Skipped = (Integer)in.readValue(null);
			_Taken = (Integer)in.readValue(null);
			in.readTypedList(_PortInformation,PortInformation.CREATOR);
		}
	}
