/*
 * Holds one alarm record with seven fields and moves it between three forms. load reads the fields
 * from XML through WSHelper, and fillXML writes them back. writeToParcel writes them to an Android
 * Parcel, and CREATOR reads them back through readFromParcel. The parcel writes and reads use one
 * fixed field order, so a new field must be added to both in the same position.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Date;

import org.w3c.dom.Element;

public class AlarmInformation extends WSObject implements Parcelable {

	@Override
	public int describeContents() {
		// Zero, since none of the parcelled values is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeValue(this._EventToken);
		out.writeValue(this._Time);
		out.writeValue(this._Type);
		out.writeValue(this._Key);
		out.writeValue(this._Value);
		out.writeValue(this._Title);
		out.writeValue(this._Acknowledged);
	}

	/**
	 * Android rebuilds instances through CREATOR, which makes an empty object and lets
	 * readFromParcel fill it from the parcel's current position.
	 */
	public static final Parcelable.Creator<AlarmInformation> CREATOR = new Parcelable.Creator<AlarmInformation>() {
		public AlarmInformation createFromParcel(Parcel in) {
			AlarmInformation tmp = new AlarmInformation();
			tmp.readFromParcel(in);
			return tmp;
		}

		public AlarmInformation[] newArray(int size) {
			return new AlarmInformation[size];
		}
	};

	/**
	 * Reads follow writeToParcel's order slot for slot, and each value is cast to the type written
	 * there: String, Date, four Strings, then Boolean.
	 */
	void readFromParcel(Parcel in) {
		this._EventToken = (String) in.readValue(null);
		this._Time = (Date) in.readValue(null);
		this._Type = (String) in.readValue(null);
		this._Key = (String) in.readValue(null);
		this._Value = (String) in.readValue(null);
		this._Title = (String) in.readValue(null);
		this._Acknowledged = (Boolean) in.readValue(null);
	}

	public String getEventToken() {
		return this._EventToken;
	}

	public void setEventToken(String value) {
		this._EventToken = value;
	}

	private String _EventToken;

	public Date getTime() {
		return this._Time;
	}

	public void setTime(Date value) {
		this._Time = value;
	}

	private Date _Time;

	public String getType() {
		return this._Type;
	}

	public void setType(String value) {
		this._Type = value;
	}

	private String _Type;

	public String getKey() {
		return this._Key;
	}

	public void setKey(String value) {
		this._Key = value;
	}

	private String _Key;

	public String getValue() {
		return this._Value;
	}

	public void setValue(String value) {
		this._Value = value;
	}

	private String _Value;

	public String getTitle() {
		return this._Title;
	}

	public void setTitle(String value) {
		this._Title = value;
	}

	private String _Title;

	public Boolean getAcknowledged() {
		return this._Acknowledged;
	}

	public void setAcknowledged(Boolean value) {
		this._Acknowledged = value;
	}

	private Boolean _Acknowledged;

	/**
	 * A null element gives null rather than an object with empty fields.
	 */
	public static AlarmInformation loadFrom(Element root) throws Exception {
		if (root == null)
			return null;
		AlarmInformation result = new AlarmInformation();
		result.load(root);
		return result;
	}

	/**
	 * Each field comes from the child element of the same name.
	 */
	protected void load(Element root) throws Exception {
		this.setEventToken(WSHelper.getString(root, "EventToken", false));
		this.setTime(WSHelper.getDate(root, "Time", false));
		this.setType(WSHelper.getString(root, "Type", false));
		this.setKey(WSHelper.getString(root, "Key", false));
		this.setValue(WSHelper.getString(root, "Value", false));
		this.setTitle(WSHelper.getString(root, "Title", false));
		this.setAcknowledged(WSHelper.getBoolean(root, "Acknowledged", false));
	}

	@Override
	public Element toXMLElement(Element root) {
		// The new element is created in root's document but not appended to it; attaching it is
		// left to the caller.
		Element e = root.getOwnerDocument().createElement("AlarmInformation");
		this.fillXML(e);
		return e;
	}

	@Override
	public void fillXML(Element e) {
		if (this._EventToken != null)
			WSHelper.addChild(e, "EventToken", String.valueOf(this._EventToken),
					false);
		// Time is written even when null, while each string field is left out when null.
		WSHelper.addChild(e, "Time", WSHelper.stringValueOf(this._Time), false);
		if (this._Type != null)
			WSHelper.addChild(e, "Type", String.valueOf(this._Type), false);
		if (this._Key != null)
			WSHelper.addChild(e, "Key", String.valueOf(this._Key), false);
		if (this._Value != null)
			WSHelper.addChild(e, "Value", String.valueOf(this._Value), false);
		if (this._Title != null)
			WSHelper.addChild(e, "Title", String.valueOf(this._Title), false);
		// Acknowledged is left out when null, like the string fields.
		if (this._Acknowledged != null)
			WSHelper.addChild(
					e,
					"Acknowledged",
					(this._Acknowledged.booleanValue() ? "true" : "false"),
					false);
	}
}
