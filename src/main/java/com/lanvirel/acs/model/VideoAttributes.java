/*
 * Holds six video settings, each a boxed value that may be null, and converts them to and from
 * three forms. loadFrom and load read them from a received XML element, toXMLElement and fillXML
 * write them into an outgoing one, and writeToParcel with CREATOR and readFromParcel pass them
 * through an Android Parcel. Every one of these paths visits the fields in the same fixed order:
 * Width, Height, Quality, Framerate, Bitrate, Encoding.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * VideoAttributes Complex Type
 * 
 * 
 */
public class VideoAttributes extends WSObject implements Parcelable {

	/**
	 * Fields are boxed rather than primitive so that a value absent from the XML or the Parcel can
	 * stay null instead of becoming zero.
	 */
	private Integer _Width;
	private Integer _Height;
	private Float _Quality;
	private Float _Framerate;
	private Integer _Bitrate;
	private String _Encoding;

	public Integer getWidth() {
		return _Width;
	}

	public void setWidth(Integer value) {
		_Width = value;
	}

	public Integer getHeight() {
		return _Height;
	}

	public void setHeight(Integer value) {
		_Height = value;
	}

	public Float getQuality() {
		return _Quality;
	}

	public void setQuality(Float value) {
		_Quality = value;
	}

	public Float getFramerate() {
		return _Framerate;
	}

	public void setFramerate(Float value) {
		_Framerate = value;
	}

	public Integer getBitrate() {
		return _Bitrate;
	}

	public void setBitrate(Integer value) {
		_Bitrate = value;
	}

	public String getEncoding() {
		return _Encoding;
	}

	public void setEncoding(String value) {
		_Encoding = value;
	}

	/**
	 * Returns null when root is null, so a caller reading an optional child element gets null
	 * rather than an empty object; otherwise it builds a new instance and fills it through load.
	 */
	public static VideoAttributes loadFrom(Element root) throws Exception {

		VideoAttributes result;
		if (root == null) {
			result = null;
		} else {
			result = new VideoAttributes();
			result.load(root);
		}
		return result;
	}

	/**
	 * The child names read here must match the names fillXML writes, or a value would not survive
	 * an XML round trip.
	 */
	protected void load(Element root) throws Exception {
		setWidth(WSHelper.getInteger(root, "Width", false));
		setHeight(WSHelper.getInteger(root, "Height", false));
		setQuality(WSHelper.getFloat(root, "Quality", false));
		setFramerate(WSHelper.getFloat(root, "Framerate", false));
		setBitrate(WSHelper.getInteger(root, "Bitrate", false));
		setEncoding(WSHelper.getString(root, "Encoding", false));
	}

	/**
	 * Only root's owner document is used, to create the element. The new VideoAttributes element
	 * is returned without being appended to root, so the caller must attach it.
	 */
	public Element toXMLElement(Element root) {
		Document doc = root.getOwnerDocument();
		Element e = doc.createElement("VideoAttributes");
		fillXML(e);
		return e;
	}

	public void fillXML(Element e) {

		WSHelper.addChild(e, "Width", String.valueOf(_Width), false);
		WSHelper.addChild(e, "Height", String.valueOf(_Height), false);
		WSHelper.addChild(e, "Quality", String.valueOf(_Quality), false);
		WSHelper.addChild(e, "Framerate", String.valueOf(_Framerate), false);
		WSHelper.addChild(e, "Bitrate", String.valueOf(_Bitrate), false);
		// Encoding is the only field whose child is skipped when null; the five numeric children
		// are added on every call.
		if (_Encoding != null)
		{
			WSHelper.addChild(e, "Encoding", String.valueOf(_Encoding), false);
		}

	}

	/**
	 * Zero declares no special contents such as file descriptors, which fits fields that are only
	 * numbers and a string.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// writeValue tags each value with its type, so null fields survive the trip. A Parcel
		// keeps no field names, so readFromParcel must read in exactly this order.
		out.writeValue(_Width);
		out.writeValue(_Height);
		out.writeValue(_Quality);
		out.writeValue(_Framerate);
		out.writeValue(_Bitrate);
		out.writeValue(_Encoding);
	}

	public static final Parcelable.Creator<VideoAttributes> CREATOR = new Parcelable.Creator<VideoAttributes>() {
		public VideoAttributes createFromParcel(Parcel in) {
			VideoAttributes tmp = new VideoAttributes();
			tmp.readFromParcel(in);
			return tmp;
		}

		public VideoAttributes[] newArray(int size) {
			return new VideoAttributes[size];
		}

	};

	/**
	 * Reads back in the order writeToParcel wrote. If the two orders drifted apart, these casts
	 * would throw ClassCastException. A null class loader is enough for boxed numbers and strings.
	 */
	void readFromParcel(Parcel in) {
		_Width = (Integer) in.readValue(null);
		_Height = (Integer) in.readValue(null);
		_Quality = (Float) in.readValue(null);
		_Framerate = (Float) in.readValue(null);
		_Bitrate = (Integer) in.readValue(null);
		_Encoding = (String) in.readValue(null);
	}

}
