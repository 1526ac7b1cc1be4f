/*
 * Holds one bookmark: a token, a name, a description, a time, recording and source tokens, and a
 * user id. load reads each one from the child element of the same name through WSHelper, and
 * fillXML writes them back. writeToParcel and readFromParcel copy them through an Android Parcel
 * in one fixed order. CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import java.util.Date;

import org.w3c.dom.Element;

public class Bookmark extends WSObject implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This order, with Time in the fourth slot, is the parcel layout; if readFromParcel strays
		// from it, a cast meets a value of another type.
		out.writeValue(this._BookmarkToken);
		out.writeValue(this._Name);
		out.writeValue(this._Description);
		out.writeValue(this._Time);
		out.writeValue(this._RecordingToken);
		out.writeValue(this._SourceToken);
		out.writeValue(this._UserId);
	}

	public static final Parcelable.Creator<Bookmark> CREATOR = new Parcelable.Creator<Bookmark>() {
		// Builds an empty object and fills it from the parcel's current position.
		public Bookmark createFromParcel(Parcel in) {
			Bookmark tmp = new Bookmark();
			tmp.readFromParcel(in);
			return tmp;
		}

		public Bookmark[] newArray(int size) {
			return new Bookmark[size];
		}
	};

	void readFromParcel(Parcel in) {
		this._BookmarkToken = (String) in.readValue(null);
		this._Name = (String) in.readValue(null);
		this._Description = (String) in.readValue(null);
		// The fourth slot holds the Date written by writeToParcel.
		this._Time = (Date) in.readValue(null);
		this._RecordingToken = (String) in.readValue(null);
		this._SourceToken = (String) in.readValue(null);
		this._UserId = (String) in.readValue(null);
	}

	public String getBookmarkToken() {
		return this._BookmarkToken;
	}

	public void setBookmarkToken(String value) {
		this._BookmarkToken = value;
	}

	private String _BookmarkToken;

	public String getName() {
		return this._Name;
	}

	public void setName(String value) {
		this._Name = value;
	}

	private String _Name;

	public String getDescription() {
		return this._Description;
	}

	public void setDescription(String value) {
		this._Description = value;
	}

	private String _Description;

	public Date getTime() {
		return this._Time;
	}

	public void setTime(Date value) {
		this._Time = value;
	}

	private Date _Time;

	public String getRecordingToken() {
		return this._RecordingToken;
	}

	public void setRecordingToken(String value) {
		this._RecordingToken = value;
	}

	private String _RecordingToken;

	public String getSourceToken() {
		return this._SourceToken;
	}

	public void setSourceToken(String value) {
		this._SourceToken = value;
	}

	private String _SourceToken;

	public String getUserId() {
		return this._UserId;
	}

	public void setUserId(String value) {
		this._UserId = value;
	}

	private String _UserId;

	/**
	 * A null element gives null, so list loaders can pass each child straight through.
	 */
	public static Bookmark loadFrom(Element root) throws Exception {
		if (root == null)
			return null;
		Bookmark result = new Bookmark();
		result.load(root);
		return result;
	}

	protected void load(Element root) throws Exception {
		this.setBookmarkToken(WSHelper.getString(root, "BookmarkToken", false));
		this.setName(WSHelper.getString(root, "Name", false));
		this.setDescription(WSHelper.getString(root, "Description", false));
		this.setTime(WSHelper.getDate(root, "Time", false));
		this.setRecordingToken(WSHelper.getString(root, "RecordingToken", false));
		this.setSourceToken(WSHelper.getString(root, "SourceToken", false));
		this.setUserId(WSHelper.getString(root, "UserId", false));
	}

	@Override
	public Element toXMLElement(Element root) {
		// Created in root's owner document so it can be appended there, but not appended here.
		Element e = root.getOwnerDocument().createElement("Bookmark");
		this.fillXML(e);
		return e;
	}

	@Override
	public void fillXML(Element e) {
		// Null strings get no child element, while Time is written in any case through
		// WSHelper.stringValueOf.
		if (this._BookmarkToken != null)
			WSHelper.addChild(e, "BookmarkToken",
					String.valueOf(this._BookmarkToken), false);
		if (this._Name != null)
			WSHelper.addChild(e, "Name", String.valueOf(this._Name), false);
		if (this._Description != null)
			WSHelper.addChild(e, "Description",
					String.valueOf(this._Description), false);
		WSHelper.addChild(e, "Time", WSHelper.stringValueOf(this._Time), false);
		if (this._RecordingToken != null)
			WSHelper.addChild(e, "RecordingToken",
					String.valueOf(this._RecordingToken), false);
		if (this._SourceToken != null)
			WSHelper.addChild(e, "SourceToken",
					String.valueOf(this._SourceToken), false);
		if (this._UserId != null)
			WSHelper.addChild(e, "UserId", String.valueOf(this._UserId), false);
	}
}
