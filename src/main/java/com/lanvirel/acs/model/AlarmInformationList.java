/*
 * Holds three integer counts and a Vector of AlarmInformation records. It has the same XML and
 * Parcel round trips as the record class and hands each item to that class. Items are parcelled
 * with writeTypedList and AlarmInformation.CREATOR. From XML, every AlarmInformation child is
 * collected.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AlarmInformationList extends WSObject implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeValue(this._Total);
		out.writeValue(this._Skipped);
		out.writeValue(this._Taken);
		// writeTypedList records the list size and then each item through
		// AlarmInformation.writeToParcel.
		out.writeTypedList(this._AlarmInformation);
	}

	public static final Parcelable.Creator<AlarmInformationList> CREATOR = new Parcelable.Creator<AlarmInformationList>() {
		public AlarmInformationList createFromParcel(Parcel in) {
			AlarmInformationList tmp = new AlarmInformationList();
			tmp.readFromParcel(in);
			return tmp;
		}

		public AlarmInformationList[] newArray(int size) {
			return new AlarmInformationList[size];
		}
	};

	void readFromParcel(Parcel in) {
		this._Total = (Integer) in.readValue(null);
		this._Skipped = (Integer) in.readValue(null);
		this._Taken = (Integer) in.readValue(null);
		// The list is read after the three counts, mirroring the write order, and fills the vector
		// created by the field initializer.
		in.readTypedList(this._AlarmInformation, AlarmInformation.CREATOR);
	}

	public Integer getTotal() {
		return this._Total;
	}

	public void setTotal(Integer value) {
		this._Total = value;
	}

	private Integer _Total;

	public Integer getSkipped() {
		return this._Skipped;
	}

	public void setSkipped(Integer value) {
		this._Skipped = value;
	}

	private Integer _Skipped;

	public Integer getTaken() {
		return this._Taken;
	}

	public void setTaken(Integer value) {
		this._Taken = value;
	}

	private Integer _Taken;

	public java.util.Vector<AlarmInformation> getAlarmInformation() {
		return this._AlarmInformation;
	}

	public void setAlarmInformation(
			java.util.Vector<AlarmInformation> value) {
		this._AlarmInformation = value;
	}

	/**
	 * It starts empty rather than null, so load and readFromParcel can add to it directly.
	 */
	private java.util.Vector<AlarmInformation> _AlarmInformation = new java.util.Vector<AlarmInformation>();

	public static AlarmInformationList loadFrom(Element root)
			throws Exception {
		if (root == null)
			return null;
		AlarmInformationList result = new AlarmInformationList();
		result.load(root);
		return result;
	}

	protected void load(Element root) throws Exception {
		this.setTotal(WSHelper.getInteger(root, "Total", false));
		this.setSkipped(WSHelper.getInteger(root, "Skipped", false));
		this.setTaken(WSHelper.getInteger(root, "Taken", false));
		NodeList list = WSHelper.getChildren(root, "AlarmInformation");
		// Each child is appended to the existing vector, so a second load on the same object would
		// add the items again; loadFrom always starts from a new object.
		if (list != null) {
			for (int i = 0; i < list.getLength(); i++) {
				Element nc = (Element) list.item(i);
				this._AlarmInformation.addElement(AlarmInformation.loadFrom(nc));
			}
		}
	}

	@Override
	public Element toXMLElement(Element root) {
		Element e = root.getOwnerDocument().createElement("AlarmInformationList");
		this.fillXML(e);
		return e;
	}

	@Override
	public void fillXML(Element e) {
		// The three counts are written whether or not they are set; String.valueOf turns a null
		// count into the text null.
		WSHelper.addChild(e, "Total", String.valueOf(this._Total), false);
		WSHelper.addChild(e, "Skipped", String.valueOf(this._Skipped), false);
		WSHelper.addChild(e, "Taken", String.valueOf(this._Taken), false);
		WSHelper.addChildArrayInline(e, "", "AlarmInformation", "AlarmInformation", this._AlarmInformation);
	}
}
