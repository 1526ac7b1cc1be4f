// Stand-in: a small replacement for the com.neurospeech.wsclient SOAP client library (not served
// by any registry), written from this app's callers.
package com.neurospeech.wsclient;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.Date;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base of the SOAP 1.1 service clients: builds a request envelope, posts it to base URL + URL
 * through this instance's HTTP client and parses the reply.
 */
@SuppressWarnings("deprecation")
public class SoapWebService {
	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private String baseUrl = "";
	private String url = "";
	// A pooling manager, so several executeAsync calls may use the client at the same time.
	private final DefaultHttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());

	public void setBaseUrl(String value) {
		baseUrl = value == null ? "" : value;
	}

	/** The service path, appended to the base URL. */
	public void setUrl(String value) {
		url = value == null ? "" : value;
	}

	/** This instance's own client; its credentials, params and schemes are used for every request. */
	public DefaultHttpClient GetHttpClient() {
		return httpClient;
	}

	/**
	 * An Envelope/Body holding the element method in namespace (its default namespace). No caller
	 * of this app passes a header, so the fourth argument is not used.
	 */
	public SoapRequest buildSoapRequest(String method, String namespace, String soapAction, Element header)
			throws Exception {
		Document doc = newDocumentBuilder().newDocument();
		Element env = doc.createElementNS(SOAP_NS, "soap:Envelope");
		env.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:soap", SOAP_NS);
		doc.appendChild(env);
		Element body = doc.createElementNS(SOAP_NS, "soap:Body");
		env.appendChild(body);
		Element m = doc.createElementNS(namespace, method);
		m.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns", namespace);
		body.appendChild(m);
		SoapRequest req = new SoapRequest();
		req.document = doc;
		req.method = m;
		req.soapAction = soapAction;
		return req;
	}

	/**
	 * Appends a child element name in parent's namespace: a WSObject is filled by its fillXML, a
	 * Date is written as xsd:dateTime, anything else as String.valueOf. Nothing for null.
	 */
	public void addParameter(Element parent, String name, Object value) {
		if (value == null)
			return;
		if (value instanceof WSObject) {
			WSHelper.addChildNode(parent, name, null, (WSObject) value);
		} else {
			String text = value instanceof Date ? WSHelper.stringValueOf((Date) value) : String.valueOf(value);
			WSHelper.addChild(parent, name, text, false);
		}
	}

	/**
	 * Posts the request and returns the reply's Body. Throws SoapFaultException for a SOAP Fault,
	 * and a plain Exception naming the status for any other HTTP error.
	 */
	public SoapResponse getSoapResponse(SoapRequest req) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
		StringWriter xml = new StringWriter();
		t.transform(new DOMSource(req.document), new StreamResult(xml));

		HttpPost post = new HttpPost(baseUrl + url);
		StringEntity entity = new StringEntity(xml.toString(), "UTF-8");
		entity.setContentType("text/xml; charset=utf-8");
		post.setEntity(entity);
		post.setHeader("SOAPAction", "\"" + (req.soapAction == null ? "" : req.soapAction) + "\"");

		HttpResponse resp = httpClient.execute(post);
		byte[] content = resp.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(resp.getEntity());
		int status = resp.getStatusLine().getStatusCode();
		String statusText = "HTTP " + status + " " + resp.getStatusLine().getReasonPhrase();
		String type = resp.getEntity() == null || resp.getEntity().getContentType() == null ? ""
				: resp.getEntity().getContentType().getValue();
		// An error without an XML body (a refused login, say) cannot hold a SOAP Fault.
		if (status >= 300 && !type.contains("xml"))
			throw new Exception(statusText);

		Document doc = newDocumentBuilder().parse(new ByteArrayInputStream(content));
		Element body = (Element) doc.getElementsByTagNameNS(SOAP_NS, "Body").item(0);
		Element fault = WSHelper.getElement(body, "Fault");
		if (fault != null)
			throw new SoapFaultException(WSHelper.getString(fault, "faultstring", false));
		if (status >= 300 || body == null)
			throw new Exception(statusText);
		SoapResponse sr = new SoapResponse();
		sr.body = body;
		return sr;
	}

	private static DocumentBuilder newDocumentBuilder() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder();
	}
}
