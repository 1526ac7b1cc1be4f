/*
 * Holds audio settings, a sample rate, a bit rate and an encoding name. It converts them to and
 * from XML through WSHelper and to and from an Android Parcel, in one fixed field order.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;

public class AudioAttributes extends WSObject implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Written in this order; readFromParcel must read the same three values in the same order.
		out.writeValue(this._Samplerate);
		out.writeValue(this._Bitrate);
		out.writeValue(this._Encoding);
	}

	public static final Parcelable.Creator<AudioAttributes> CREATOR = new Parcelable.Creator<AudioAttributes>() {
		public AudioAttributes createFromParcel(Parcel in) {
			AudioAttributes tmp = new AudioAttributes();
			tmp.readFromParcel(in);
			return tmp;
		}

		public AudioAttributes[] newArray(int size) {
			return new AudioAttributes[size];
		}
	};

	/**
	 * The casts match the types written: two Integers, then a String.
	 */
	void readFromParcel(Parcel in) {
		this._Samplerate = (Integer) in.readValue(null);
		this._Bitrate = (Integer) in.readValue(null);
		this._Encoding = (String) in.readValue(null);
	}

	public Integer getSamplerate() {
		return this._Samplerate;
	}

	public void setSamplerate(Integer value) {
		this._Samplerate = value;
	}

	private Integer _Samplerate;

	public Integer getBitrate() {
		return this._Bitrate;
	}

	public void setBitrate(Integer value) {
		this._Bitrate = value;
	}

	private Integer _Bitrate;

	public String getEncoding() {
		return this._Encoding;
	}

	public void setEncoding(String value) {
		this._Encoding = value;
	}

	private String _Encoding;

	/**
	 * A null element gives null rather than an object with empty fields.
	 */
	public static AudioAttributes loadFrom(Element root) throws Exception {
		if (root == null)
			return null;
		AudioAttributes result = new AudioAttributes();
		result.load(root);
		return result;
	}

	protected void load(Element root) throws Exception {
		this.setSamplerate(WSHelper.getInteger(root, "Samplerate", false));
		this.setBitrate(WSHelper.getInteger(root, "Bitrate", false));
		this.setEncoding(WSHelper.getString(root, "Encoding", false));
	}

	@Override
	public Element toXMLElement(Element root) {
		// The element is created in root's document and left for the caller to attach.
		Element e = root.getOwnerDocument().createElement("AudioAttributes");
		this.fillXML(e);
		return e;
	}

	@Override
	public void fillXML(Element e) {
		// Sample rate and bit rate are always written, even when null; Encoding is written only
		// when set.
		WSHelper.addChild(e, "Samplerate", String.valueOf(this._Samplerate),
				false);
		WSHelper.addChild(e, "Bitrate", String.valueOf(this._Bitrate), false);
		if (this._Encoding != null)
			WSHelper.addChild(e, "Encoding", String.valueOf(this._Encoding),
					false);
	}
}
