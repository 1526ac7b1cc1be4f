/*
 * Groups a RecordingInformation, a vector of RecordingBlock entries and a token, and converts the
 * whole tree between a DOM element and an Android Parcel. Reading delegates to the nested types:
 * RecordingInformation.loadFrom and RecordingBlock.loadFrom build the children. The parcel methods
 * write the information as a value tagged with its class and the blocks as a typed list.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Recording extends WSObject implements Parcelable  {
			

		private RecordingInformation _Information;

				public RecordingInformation getInformation() {
					return _Information;
				}

				public void setInformation(RecordingInformation value) {
					_Information = value;
				}

		private Vector<RecordingBlock> _Blocks = new Vector<RecordingBlock>();

				public Vector<RecordingBlock> getBlocks() {
					return _Blocks;
				}

				public void setBlocks(Vector<RecordingBlock> value) {
					_Blocks = value;
				}

		private String _token;

				public String gettoken() {
					return _token;
				}

				public void settoken(String value) {
					_token = value;
				}
			public Recording(){}

			public static Recording loadFrom(Element root) throws Exception {
				if(root==null) return null;
				Recording result = new Recording();
				result.load(root);
				return result;
			}

			protected void load(Element root) throws Exception {
				// When the Information lookup gives null, loadFrom returns null and the field
				// stays null, which fillXML then skips.
				setInformation(RecordingInformation.loadFrom(WSHelper.getElement(root, "Information")));
				{
					// Each Blocks child becomes one RecordingBlock appended to the vector. The
					// vector starts empty only because loadFrom creates a fresh instance.
					NodeList list = WSHelper.getChildren(root, "Blocks");
                    if(list!=null) {
                        for (int i = 0; i < list.getLength(); i++) {
                            Element nc = (Element) list.item(i);
                            _Blocks.addElement(RecordingBlock.loadFrom(nc));
                        }
                    }
				}
				settoken(WSHelper.getString(root, "token",true));
			}

			@Override
			public Element toXMLElement(Element root) {
				Element e = root.getOwnerDocument().createElement("Recording");
				fillXML(e);
				return e;
			}

			@Override
			public void fillXML(Element e) {
				// Information is left out when null. token is always written, with the true flag.
				if(_Information != null) WSHelper.addChildNode(e,"Information",null,_Information);
				WSHelper.addChildArrayInline(e,"","Blocks","RecordingBlock",_Blocks);
				WSHelper.addChild(e,"token",String.valueOf(_token),true);
			}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// writeValue records the runtime class of the information along with its data. The
			// blocks go as a typed list that needs RecordingBlock.CREATOR on the way back, and
			// both must keep this order relative to token.
			out.writeValue(_Information);
			out.writeTypedList(_Blocks);
			out.writeValue(_token);
		}

		public static final Creator<Recording> CREATOR
                = new Creator<Recording>() {
            public Recording createFromParcel(Parcel in) {
                Recording tmp = new Recording();
                tmp.readFromParcel(in);
                return tmp;
            }

            public Recording[] newArray(int size) {
                return new Recording[size];
            }
        };

		@SuppressWarnings("unchecked")
		void readFromParcel(Parcel in){
			// readValue needs a class loader that can find RecordingInformation to rebuild the
			// value that writeValue stored.
			_Information = (RecordingInformation)in.readValue(RecordingInformation.class.getClassLoader());
			in.readTypedList(_Blocks,RecordingBlock.CREATOR);
			_token = (String)in.readValue(null);
		}
	}
