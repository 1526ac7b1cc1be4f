/*
 * Describes a recording's source token, time span, content text and optional video and audio
 * attributes, and converts them between a DOM element and an Android Parcel. load reads the scalar
 * fields directly and builds the two nested objects through their own loadFrom methods. fillXML
 * and writeToParcel walk the same six fields in the same order: SourceToken, StartTime, StopTime,
 * Content, VideoAttributes, AudioAttributes.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Date;

import org.w3c.dom.Element;

public class RecordingAttributes extends WSObject implements Parcelable  {
			

		private String _SourceToken;

				public String getSourceToken() {
					return _SourceToken;
				}

				public void setSourceToken(String value) {
					_SourceToken = value;
				}

		/**
		 * Held as java.util.Date; converting to and from element text is left to WSHelper.getDate
		 * and WSHelper.stringValueOf.
		 */
		private Date _StartTime;

				public Date getStartTime() {
					return _StartTime;
				}

				public void setStartTime(Date value) {
					_StartTime = value;
				}

		private Date _StopTime;

				public Date getStopTime() {
					return _StopTime;
				}

				public void setStopTime(Date value) {
					_StopTime = value;
				}

		private String _Content;

				public String getContent() {
					return _Content;
				}

				public void setContent(String value) {
					_Content = value;
				}

		private VideoAttributes _VideoAttributes;

				public VideoAttributes getVideoAttributes() {
					return _VideoAttributes;
				}

				public void setVideoAttributes(VideoAttributes value) {
					_VideoAttributes = value;
				}

		private AudioAttributes _AudioAttributes;

				public AudioAttributes getAudioAttributes() {
					return _AudioAttributes;
				}

				public void setAudioAttributes(AudioAttributes value) {
					_AudioAttributes = value;
				}
			public RecordingAttributes(){}

			public static RecordingAttributes loadFrom(Element root) throws Exception {
				if(root==null) return null;
				RecordingAttributes result = new RecordingAttributes();
				result.load(root);
				return result;
			}

			protected void load(Element root) throws Exception {
				setSourceToken(WSHelper.getString(root, "SourceToken",false));
				setStartTime(WSHelper.getDate(root, "StartTime",false));
				setStopTime(WSHelper.getDate(root, "StopTime",false));
				setContent(WSHelper.getString(root, "Content",false));
				// If the element lookup returns null, the nested loadFrom returns null, leaving
				// the attribute field null instead of an empty object.
				setVideoAttributes(VideoAttributes.loadFrom(WSHelper.getElement(root, "VideoAttributes")));
				setAudioAttributes(AudioAttributes.loadFrom(WSHelper.getElement(root, "AudioAttributes")));
			}

			@Override
			public Element toXMLElement(Element root) {
				Element e = root.getOwnerDocument().createElement("RecordingAttributes");
				fillXML(e);
				return e;
			}

			@Override
			public void fillXML(Element e) {
				// SourceToken, StartTime and StopTime are always added. Content and the two nested
				// attribute objects are added only when non-null, the nested ones as child nodes
				// built from the objects themselves.
				WSHelper.addChild(e,"SourceToken",String.valueOf(_SourceToken),false);
				WSHelper.addChild(e,"StartTime",WSHelper.stringValueOf(_StartTime),false);
				WSHelper.addChild(e,"StopTime",WSHelper.stringValueOf(_StopTime),false);
				if(_Content != null) WSHelper.addChild(e,"Content",String.valueOf(_Content),false);
				if(_VideoAttributes != null) WSHelper.addChildNode(e,"VideoAttributes",null,_VideoAttributes);
				if(_AudioAttributes != null) WSHelper.addChildNode(e,"AudioAttributes",null,_AudioAttributes);
			}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeValue(_SourceToken);
			// The dates go through writeValue, which stores a Date as a Serializable. The nested
			// attribute objects are written together with their class, so that readFromParcel can
			// rebuild them.
			out.writeValue(_StartTime);
			out.writeValue(_StopTime);
			out.writeValue(_Content);
			out.writeValue(_VideoAttributes);
			out.writeValue(_AudioAttributes);
		}

		public static final Creator<RecordingAttributes> CREATOR
                = new Creator<RecordingAttributes>() {
            public RecordingAttributes createFromParcel(Parcel in) {
                RecordingAttributes tmp = new RecordingAttributes();
                tmp.readFromParcel(in);
                return tmp;
            }

            public RecordingAttributes[] newArray(int size) {
                return new RecordingAttributes[size];
            }
        };

		@SuppressWarnings("unchecked")
		void readFromParcel(Parcel in){
			_SourceToken = (String)in.readValue(null);
			_StartTime = (Date)in.readValue(null);
			_StopTime = (Date)in.readValue(null);
			_Content = (String)in.readValue(null);
			// The class loaders of VideoAttributes and AudioAttributes let readValue locate those
			// classes when unparceling. Every value must be read in the order writeToParcel wrote
			// it.
			_VideoAttributes = (VideoAttributes)in.readValue(VideoAttributes.class.getClassLoader());
			_AudioAttributes = (AudioAttributes)in.readValue(AudioAttributes.class.getClassLoader());
		}
	}
