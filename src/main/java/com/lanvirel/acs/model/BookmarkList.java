/*
 * Holds three integer counts and a Vector of Bookmark objects and converts them to XML and to an
 * Android Parcel. Each Bookmark is loaded, written and parcelled by Bookmark itself.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BookmarkList extends WSObject implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeValue(this._Total);
		out.writeValue(this._Skipped);
		out.writeValue(this._Taken);
		// The list goes last with writeTypedList, which records its size and each Bookmark;
		// readFromParcel reads it in the same slot with Bookmark.CREATOR.
		out.writeTypedList(this._Bookmark);
	}

	public static final Parcelable.Creator<BookmarkList> CREATOR = new Parcelable.Creator<BookmarkList>() {
		public BookmarkList createFromParcel(Parcel in) {
			BookmarkList tmp = new BookmarkList();
			tmp.readFromParcel(in);
			return tmp;
		}

		public BookmarkList[] newArray(int size) {
			return new BookmarkList[size];
		}
	};

	void readFromParcel(Parcel in) {
		this._Total = (Integer) in.readValue(null);
		this._Skipped = (Integer) in.readValue(null);
		this._Taken = (Integer) in.readValue(null);
		in.readTypedList(this._Bookmark, Bookmark.CREATOR);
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

	public java.util.Vector<Bookmark> getBookmark() {
		return this._Bookmark;
	}

	public void setBookmark(java.util.Vector<Bookmark> value) {
		this._Bookmark = value;
	}

	/**
	 * It starts as an empty vector so readTypedList and load have a list to fill; both need it to
	 * stay non-null.
	 */
	private java.util.Vector<Bookmark> _Bookmark = new java.util.Vector<Bookmark>();

	/**
	 * A null element gives null rather than an empty list.
	 */
	public static BookmarkList loadFrom(Element root) throws Exception {
		if (root == null)
			return null;
		BookmarkList result = new BookmarkList();
		result.load(root);
		return result;
	}

	protected void load(Element root) throws Exception {
		this.setTotal(WSHelper.getInteger(root, "Total", false));
		this.setSkipped(WSHelper.getInteger(root, "Skipped", false));
		this.setTaken(WSHelper.getInteger(root, "Taken", false));
		// Every Bookmark child is converted in document order and appended to the existing vector;
		// a null result leaves the vector as it was.
		NodeList list = WSHelper.getChildren(root, "Bookmark");
		if (list != null) {
			for (int i = 0; i < list.getLength(); i++) {
				Element nc = (Element) list.item(i);
				this._Bookmark.addElement(Bookmark.loadFrom(nc));
			}
		}
	}

	@Override
	public Element toXMLElement(Element root) {
		Element e = root.getOwnerDocument().createElement("BookmarkList");
		this.fillXML(e);
		return e;
	}

	@Override
	public void fillXML(Element e) {
		// The counts are written even when null, and then the vector is passed to
		// WSHelper.addChildArrayInline.
		WSHelper.addChild(e, "Total", String.valueOf(this._Total), false);
		WSHelper.addChild(e, "Skipped", String.valueOf(this._Skipped), false);
		WSHelper.addChild(e, "Taken", String.valueOf(this._Taken), false);
		WSHelper.addChildArrayInline(e, "", "Bookmark", "Bookmark", this._Bookmark);
	}
}
