/*
 * Client for a remote SOAP service that exposes recording profiles, stream profiles and URIs, PTZ
 * control, bookmarks, ports, alarms and storage operations. Each operation builds a request with
 * buildSoapRequest, appends its arguments to the request's method element, sends it with
 * getSoapResponse and, for typed results, parses the element found two levels into the response
 * body with a model class's loadFrom. All calls share the HTTP client inherited from
 * SoapWebService. setClientInfo configures that client with the base URL, credentials, timeouts,
 * an rtsp scheme and no expect-continue handshake, so it has to run before the first operation.
 * SOAP faults reach the caller as SoapFaultException, and two operations log the fault string
 * before rethrowing it.
 */
package com.lanvirel.acs.camerastation;

import com.lanvirel.acs.model.AlarmInformation;
import com.lanvirel.acs.model.AlarmInformationList;
import com.lanvirel.acs.model.Bookmark;
import com.lanvirel.acs.model.BookmarkList;
import com.lanvirel.acs.model.Filter;
import com.lanvirel.acs.model.MediaUri;
import com.lanvirel.acs.model.PortInformation;
import com.lanvirel.acs.model.PortInformationList;
import com.lanvirel.acs.model.RecordingProfile;
import com.lanvirel.acs.model.SourceCapability;
import com.lanvirel.acs.model.SourceStatus;
import com.lanvirel.acs.model.StreamProfile;
import com.lanvirel.acs.model.Transport;
import com.lanvirel.acs.model.Version;
import com.lanvirel.acs.users.ClientInfo;
import com.lanvirel.acs.utilities.Constants;
import com.lanvirel.acs.utilities.LogToSD;
import com.lanvirel.acs.utilities.Utils;
import com.neurospeech.wsclient.SoapFaultException;
import com.neurospeech.wsclient.SoapRequest;
import com.neurospeech.wsclient.SoapResponse;
import com.neurospeech.wsclient.SoapWebService;
import com.neurospeech.wsclient.WSHelper;

import java.util.Date;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The methods that return nothing send the request only for its effect on the server. They do not
 * read the response, so returning normally means only that getSoapResponse did not throw.
 */
public class CameraStationService extends SoapWebService {
	/**
	 * Connection details of the current user. They are read only inside setClientInfo, which
	 * copies them into the base URL and the HTTP client's credentials.
	 */
	private ClientInfo client;

	/**
	 * Leaves the HTTP client unconfigured. Base URL, credentials, timeouts and the rtsp scheme are
	 * applied only by setClientInfo.
	 */
	public CameraStationService() { }

	/**
	 * A null argument fails with NullPointerException on the first getter, before any state is
	 * changed. Calling this again with another ClientInfo replaces the URL and credentials and
	 * rebuilds the connection parameters.
	 */
	public void setClientInfo(ClientInfo c) {
		client = c;
		setBaseUrl(client.getBaseUri());
		SetAuthenticationCredentials(client.getUserName(), client.getPassword());
		// This runs after the credentials are set. initHttpClient replaces only the params object,
		// so credentials already held in the credentials provider are kept.
		initHttpClient();
	}

	/**
	 * ListProfiles
	 * @param Filter
	 * @param Skip
	 * @param Take
	 * @throws Exception
	 */
	public void ListProfiles(Filter Filter, Integer Skip, Integer Take) throws Exception {
		// Every operation follows the same three steps: it names the operation, its namespace and
		// its SOAPAction header, then adds arguments to req.method, then sends the request.
		SoapRequest req = buildSoapRequest("ListProfiles", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/ListProfiles", null);
		Element request = req.method;
		// The Filter object is serialized as a child element by WSHelper. Skip and Take go in as
		// simple parameters, and their meaning is left to the server.
		WSHelper.addChildNode(request, "Filter", null, Filter);
		addParameter(request, "Skip", Skip);
		addParameter(request, "Take", Take);
		SoapResponse sr = getSoapResponse(req);
	}


	/**
	 * Sets a recording profile.
	 * @param info
	 * @throws Exception
	 */
	public void SetProfile(RecordingProfile info) throws Exception {
		SoapRequest req = buildSoapRequest("SetProfile", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/SetProfile", null);
		Element request = req.method;
		WSHelper.addChildNode(request, "info", null, info);
		SoapResponse sr = getSoapResponse(req);
	}


	/**
	 * List Stream Profiles
	 * @param Filter
	 * @param Skip
	 * @param Take
	 * @throws Exception
	 */
	public StreamProfile ListStreamProfiles(Filter Filter, Integer Skip, Integer Take) throws Exception {
		SoapRequest req = buildSoapRequest("ListStreamProfiles", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/ListStreamProfiles", null);
		Element request = req.method;
		WSHelper.addChildNode(request, "Filter", null, Filter);
		addParameter(request, "Skip", Skip);
		addParameter(request, "Take", Take);
		SoapResponse sr = getSoapResponse(req);
		// The first child of the body is the operation's response wrapper, and its first child is
		// the result element. This relies on no whitespace text node coming first, since a
		// non-element node would make the cast throw ClassCastException.
		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		// Builds a single StreamProfile from that first result element. Any sibling elements after
		// it are not read.
		return StreamProfile.loadFrom(response);
	}

	/**
	 * Configuration of a stream profile.
	 * @param info
	 * @throws Exception
	 */
	public void SetStreamProfile(StreamProfile info) throws Exception {
		SoapRequest req = buildSoapRequest("SetStreamProfile", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/SetStreamProfile", null);
		Element request = req.method;
		WSHelper.addChildNode(request, "info", null, info);
		// The info element has just been added to a freshly built method element, so it is taken
		// as the method's first child. Each of its children then gets a default namespace
		// declaration for the schema namespace.
		Node n = request.getFirstChild();
		NodeList containerChildren = n.getChildNodes();
		try {
			for (int c = 0; c < containerChildren.getLength(); c++) {
				((Element)containerChildren.item(c)).setAttributeNS(
						"http://www.w3.org/2000/xmlns/", "xmlns", "http://www.axis.com/webservice/camerastation/schema");
			}
		}	catch(Exception e) {
			Utils.LOG("", e.getMessage());
		}
		SoapResponse sr = getSoapResponse(req);
	}

	/**
	 * GetStreamUri
	 * @param SourceToken
	 * @param Transport
	 * @throws Exception
	 */
	public MediaUri GetStreamUri(String SourceToken, Transport Transport) throws Exception {
		SoapRequest req = buildSoapRequest("GetStreamUri", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/GetStreamUri", null);
		Element request = req.method;
		addParameter(request, "SourceToken", SourceToken);
		WSHelper.addChildNode(request, "Transport", null, Transport);
		SoapResponse sr = null;
		// A SOAP fault has its fault string appended to the SD log and is then rethrown unchanged.
		// Other exceptions, such as I/O errors, propagate without being logged here.
		try {
			sr = getSoapResponse(req);
		} catch (SoapFaultException ex) {
			LogToSD.writeToFile("SOAP Fault = " + ex.getFaultString());
			throw ex;
		}
		// A successful reply is parsed into a MediaUri from the result element.
		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return MediaUri.loadFrom(response);		
	}


	/**
	 * GetStreamTransports
	 * @param SourceToken
	 * @throws Exception
	 */
	public void GetStreamTransports(String SourceToken) throws Exception {
		SoapRequest req = buildSoapRequest("GetStreamTransports", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/GetStreamTransports", null);
		Element request = req.method;
		addParameter(request, "SourceToken", SourceToken);
		SoapResponse sr = getSoapResponse(req);
	}

	/**
	 * SetPtzControlOperation
	 * @param SourceToken
	 * @param PtzCommand
	 * @throws Exception
	 */
	public String SetPtzControlOperation(String SourceToken, String PtzCommand) throws Exception {
		SoapRequest req = buildSoapRequest("SetPtzControlOperation", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/SetPtzControlOperation", null);
		Element request = req.method;
		addParameter(request, "SourceToken", SourceToken);
		addParameter(request, "PtzCommand", PtzCommand);
		SoapResponse sr = getSoapResponse(req);
		Element result = (Element)sr.body.getFirstChild().getFirstChild();
		// The text of the result element is read with WSHelper.getString and passed back to the
		// caller as it is.
		return WSHelper.getString(result, null, false);
	}


	/**
	 * ListStorageSpace
	 * @throws Exception
	 */
	public void ListStorageSpace() throws Exception {
		SoapRequest req = buildSoapRequest("ListStorageSpace", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/ListStorageSpace", null);
		// The operation takes no arguments, so the method element is sent with no children.
		Element method = req.method;
		SoapResponse sr = getSoapResponse(req);
	}

	/**
	 * ExportRecording
	 * @param RecordingToken
	 * @param StartTime
	 * @param StopTime
	 * @param ExportPath
	 * @param SuggestedFileName
	 * @param DigitalSignaturePassword
	 * @throws Exception
	 */
	public void ExportRecording(String RecordingToken, Date StartTime, Date StopTime, String ExportPath, String SuggestedFileName, String DigitalSignaturePassword) throws Exception {
		SoapRequest req = buildSoapRequest("ExportRecording", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/ExportRecording", null);

		Element request = req.method;
		addParameter(request, "RecordingToken", RecordingToken);
		// Date values are serialized by addParameter. Their wire format depends on that helper and
		// not on this class.
		addParameter(request, "StartTime", StartTime);
		addParameter(request, "StopTime", StopTime);
		addParameter(request, "ExportPath", ExportPath);
		addParameter(request, "SuggestedFileName", SuggestedFileName);
		addParameter(request, "DigitalSignaturePassword", DigitalSignaturePassword);
		SoapResponse sr = getSoapResponse(req);
	}

	/**
	 * Adds Bookmark.
	 * @param Bookmark
	 * @throws Exception
	 */
	public void AddBookmark(Bookmark Bookmark) throws Exception {
		SoapRequest req = buildSoapRequest("AddBookmark", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/AddBookmark", null);
		Element request = req.method;
		// The bookmark is serialized under the element name "Bookmark".
		WSHelper.addChildNode(request, "Bookmark", null, Bookmark);
		SoapResponse sr = getSoapResponse(req);
	}


	/**
	 * ListBookmarks
	 * @param Filter
	 * @param Skip
	 * @param Take
	 * @throws Exception
	 */
	public BookmarkList ListBookmarks(Filter Filter, Integer Skip, Integer Take) throws Exception {
		SoapRequest req = buildSoapRequest("ListBookmarks", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/ListBookmarks", null);
		Element request = req.method;
		WSHelper.addChildNode(request, "Filter", null, Filter);
		addParameter(request, "Skip", Skip);
		addParameter(request, "Take", Take);
		SoapResponse sr = getSoapResponse(req);
		// BookmarkList is built from the same result element taken from the response wrapper.
		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return BookmarkList.loadFrom(response);
	}



	/**
	 * DeleteBookmark
	 * @throws Exception
	 */
	public void DeleteBookmark() throws Exception {
		SoapRequest req = buildSoapRequest("DeleteBookmark", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/DeleteBookmark", null);
		// The request is sent with no arguments at all, so it identifies no bookmark.
		Element method = req.method;
		SoapResponse sr = getSoapResponse(req);
	}

	/**
	 * GetVersion
	 * @throws Exception
	 */
	public Version GetVersion() throws Exception {
		// Takes no arguments and returns the server version parsed from the result element.
		SoapRequest req = buildSoapRequest("GetVersion", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/GetVersion", null);
		Element method = req.method;
		SoapResponse sr = null;
		try {
			sr = getSoapResponse(req);
		} catch (SoapFaultException ex) {
			LogToSD.writeToFile("SOAP Fault = " + ex.getFaultString());
			throw ex;
		}
		// The SOAP fault is written to the SD log with its fault string, then rethrown.
		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return  Version.loadFrom(response);
	}

	/**
	 * GetSourceCapability
	 * @param SourceToken
	 * @throws Exception
	 */
	public SourceCapability GetSourceCapability(String SourceToken) throws Exception {
		SoapRequest req = buildSoapRequest("GetSourceCapability", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/GetSourceCapability", null);
		Element request = req.method;
		addParameter(request, "SourceToken", SourceToken);
		SoapResponse sr = getSoapResponse(req);
		// The capability is parsed from the same result element position used by the other typed
		// calls.
		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return SourceCapability.loadFrom(response);
	}


	/**
	 * GetSourceStatus
	 * @param SourceToken
	 * @throws Exception
	 */
	public SourceStatus GetSourceStatus(String SourceToken) throws Exception {
		SoapRequest req = buildSoapRequest("GetSourceStatus", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/GetSourceStatus", null);
		Element request = req.method;
		addParameter(request, "SourceToken", SourceToken);
		SoapResponse sr = getSoapResponse(req);
		// The status for the given source token is parsed with SourceStatus.loadFrom.
		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return SourceStatus.loadFrom(response);
	}


	/**
	 * ListPorts
	 * @param Filter
	 * @param Skip
	 * @param Take
	 * @throws Exception
	 */
	public PortInformationList ListPorts(Filter Filter, Integer Skip, Integer Take) throws Exception {
		SoapRequest req = buildSoapRequest("ListPorts", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/ListPorts", null);
		Element request = req.method;
		WSHelper.addChildNode(request, "Filter", null, Filter);
		addParameter(request, "Skip", Skip);
		addParameter(request, "Take", Take);
		SoapResponse sr = getSoapResponse(req);
		// The list of ports is parsed from the first element inside the response wrapper.
		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return PortInformationList.loadFrom(response);
	}




	/**
	 * SetPort
	 * @param info
	 * @throws Exception
	 */
	public void SetPort(PortInformation info) throws Exception {
		SoapRequest req = buildSoapRequest("SetPort", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/SetPort", null);
		Element request = req.method;
		// The port information is serialized under the element name "info", the same name used by
		// SetProfile and SetStreamProfile.
		WSHelper.addChildNode(request, "info", null, info);
		SoapResponse sr = getSoapResponse(req);
	}


	/**
	 * GetLatestAlarm
	 * @throws Exception
	 */
	public AlarmInformation GetLatestAlarm() throws Exception {
		SoapRequest req = buildSoapRequest("GetLatestAlarm", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/GetLatestAlarm", null);
		Element method = req.method;
		SoapResponse sr = getSoapResponse(req);
		// No arguments are sent. The newest alarm is parsed from the result element.
		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return AlarmInformation.loadFrom(response);
	}


	/**
	 * GetCurrentAlarms
	 * @param EventToken
	 * @throws Exception
	 */
	public void GetCurrentAlarms(String EventToken) throws Exception {
		SoapRequest req = buildSoapRequest("GetCurrentAlarms", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/GetCurrentAlarms", null);
		Element request = req.method;
		// Sends only the event token, and the alarms in the response are not returned.
		addParameter(request, "EventToken", EventToken);
		SoapResponse sr = getSoapResponse(req);
	}

	/**
	 * ListAlarms
	 * @param Filter
	 * @param Skip
	 * @param Take
	 * @throws Exception
	 */
	public AlarmInformationList ListAlarms(Filter Filter, Integer Skip, Integer Take) throws Exception {
		SoapRequest req = buildSoapRequest("ListAlarms", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/ListAlarms", null);
		Element request = req.method;
		WSHelper.addChildNode(request, "Filter", null, Filter);
		addParameter(request, "Skip", Skip);
		addParameter(request, "Take", Take);
		SoapResponse sr = getSoapResponse(req);
		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		// The alarm list is parsed with AlarmInformationList.loadFrom, using the same Filter, Skip
		// and Take request shape as the other list calls.
		return AlarmInformationList.loadFrom(response);
	}




	/**
	 * AcknowledgeAlarm
	 * @throws Exception
	 */
	public void AcknowledgeAlarm() throws Exception {
		SoapRequest req = buildSoapRequest("AcknowledgeAlarm", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/AcknowledgeAlarm", null);
		// Sent with no arguments, so the request names no particular alarm.
		Element method = req.method;
		SoapResponse sr = getSoapResponse(req);
	}


	/**
	 * SetPtzOperation
	 * @param SourceToken
	 * @param PtzCommand
	 * @throws Exception
	 */
	public String SetPtzOperation(String SourceToken, String PtzCommand) throws Exception {
		SoapRequest req = buildSoapRequest("SetPtzOperation", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/SetPtzOperation", null);
		Element request = req.method;
		addParameter(request, "SourceToken", SourceToken);
		addParameter(request, "PtzCommand", PtzCommand);
		SoapResponse sr = getSoapResponse(req);
		// Reads the result in the same way as SetPtzControlOperation, but against the
		// SetPtzOperation action.
		Element result = (Element)sr.body.getFirstChild().getFirstChild();
		return WSHelper.getString(result, null, false);
	}

	/**
	 * GetPresets
	 * @param SourceToken
	 * @throws Exception
	 */
	public void GetPresets(String SourceToken) throws Exception {
		SoapRequest req = buildSoapRequest("GetPresets", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/GetPresets", null);
		Element request = req.method;
		// The presets in the response are not read or returned.
		addParameter(request, "SourceToken", SourceToken);
		SoapResponse sr = getSoapResponse(req);
	}

	/**
	 * GotoPreset
	 * @param SourceToken
	 * @param Preset
	 * @throws Exception
	 */
	public void GotoPreset(String SourceToken, String Preset) throws Exception {
		SoapRequest req = buildSoapRequest("GotoPreset", 
				"http://www.axis.com/webservice/camerastation", 
				"http://www.axis.com/webservice/camerastation/GotoPreset", null);
		Element request = req.method;
		addParameter(request, "SourceToken", SourceToken);
		// Sends the source token followed by the preset name.
		addParameter(request, "Preset", Preset);
		SoapResponse sr = getSoapResponse(req);
	}
	

	/**
	 * The credentials go into the client's credentials provider and not into its params object.
	 * They therefore survive initHttpClient replacing the params, and a later call overwrites the
	 * entry stored for the same scope.
	 */
	public void SetAuthenticationCredentials(String userName, String password) {
		// AuthScope(null, ANY_PORT) matches any host, any port, any realm and any scheme. The same user
		// name and password are therefore offered to every server this client is challenged by.
		GetHttpClient().getCredentialsProvider().setCredentials(
				new AuthScope(null, AuthScope.ANY_PORT),
				new UsernamePasswordCredentials(userName, password));
	}


	/**
	 * Passes the URL to the parent's setUrl. This is separate from the setBaseUrl call made in
	 * setClientInfo.
	 */
	public void setActionUrl(String url) {
		super.setUrl(url);
	}

	public void initHttpClient(){
        // A new params object is created on every call. Any parameters set on the client earlier
        // are dropped when setParams runs below.
        HttpParams httpParameters = new BasicHttpParams();

        // Set the timeout in milliseconds until a connection is established.
        HttpConnectionParams.setConnectionTimeout(httpParameters, Constants.TIME_OUT_CONNECTION);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data. It bounds each silence while
        // waiting for data, not the whole call.
        HttpConnectionParams.setSoTimeout(httpParameters, Constants.TIME_OUT_SOCKET);
		// The expect-continue setting further down is applied after this line so that it lands on
		// the new params object and is not discarded.
		GetHttpClient().setParams(httpParameters);

		// Maps the rtsp scheme to plain, unencrypted sockets. A request to an rtsp URI that gives
		// no port uses the default RTSP port from Constants.
		Scheme rtsp = new Scheme("rtsp", new PlainSocketFactory(), Constants.DEFAULT_RTSP_PORT);
		GetHttpClient().getConnectionManager().getSchemeRegistry().register(rtsp);
		// With expect-continue off, a request body is sent at once instead of waiting for a
		// 100-continue reply from the server.
		GetHttpClient().getParams().setParameter("http.protocol.expect-continue", false);
	}

	/**
	 * Closes only pooled connections whose keep-alive period has run out. Connections in use, or
	 * idle connections that have no expiry, stay open.
	 */
	public void releaseConnection() {
		GetHttpClient().getConnectionManager().closeExpiredConnections();
	}

}
