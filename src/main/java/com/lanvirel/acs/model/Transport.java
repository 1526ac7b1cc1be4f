/*
 * Models a transport as a protocol name plus an optional nested Transport for a tunnel, forming a
 * chain that the XML and Parcel code walk recursively. load reads Tunnel through loadFrom again,
 * fillXML writes it through addChildNode, and writeToParcel hands it to Parcel as a nested
 * Parcelable.
 */
package com.lanvirel.acs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.neurospeech.wsclient.WSHelper;
import com.neurospeech.wsclient.WSObject;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class Transport
    extends WSObject
    implements Parcelable
{
    
    private String _Protocol;
    
    public String getProtocol() {
        return _Protocol;
    }
    
    public void setProtocol(String value) {
        _Protocol = value;
    }

    
    private Transport _Tunnel;
    
    public Transport getTunnel() {
        return _Tunnel;
    }
    
    public void setTunnel(Transport value) {
        _Tunnel = value;
    }

    
    public static Transport loadFrom(Element root) throws java.lang.Exception {
        if(root == null)
            return null;
        Transport result = new Transport();
        result.load(root);
        return result;
    }
    
    protected void load(Element root) throws java.lang.Exception {
        setProtocol(WSHelper.getString(root, "Protocol", false));
        // If getElement yields null for Tunnel, loadFrom returns null and the chain ends there;
        // otherwise the recursion goes one level deeper for each nested Tunnel element.
        setTunnel(Transport.loadFrom(WSHelper.getElement(root, "Tunnel")));
    }
    
    @Override
    public Element toXMLElement(Element root) {
        Element e = root.getOwnerDocument().createElement("Transport");
        fillXML(e);
        return e;
    }

    
    @Override
    public void fillXML(Element e) {
        if(_Protocol != null) {
            // Protocol is built by hand so that it carries an xmlns attribute with the schema
            // namespace; the text node holds the protocol value.
            Element proto = e.getOwnerDocument().createElement("Protocol");
            Text txt = e.getOwnerDocument().createTextNode(String.valueOf(_Protocol));
            proto.setAttribute("xmlns", "http://www.axis.com/webservice/camerastation/schema");
            proto.appendChild(txt);
            e.appendChild(proto);
        }
        if(_Tunnel != null) {
            WSHelper.addChildNode(e, "Tunnel",
            null,
            _Tunnel);
        }
    }
    
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(_Protocol);
        out.writeValue(_Tunnel);
    }

    
    void readFromParcel(Parcel in) {
        _Protocol = (String)in.readValue(null);
        // The class loader lets Parcel find this class's CREATOR for the nested tunnel; a null
        // tunnel written by writeValue reads back as null.
        _Tunnel = (Transport)in.readValue(Transport.class.getClassLoader());
    }
    
    public static final Parcelable.Creator<Transport> CREATOR = new Parcelable.Creator<Transport>() {
        public Transport createFromParcel(Parcel in) {
            Transport tmp = new Transport();
            tmp.readFromParcel(in);
            return tmp;
        }

        public Transport[] newArray(int size) {
            return new Transport[size];
        }
    };
}
