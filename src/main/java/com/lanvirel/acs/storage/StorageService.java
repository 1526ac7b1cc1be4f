/*
 * Acts as a client for a SOAP storage web service that lists, locks, records, uploads, downloads
 * and deletes recordings and recording blocks. setClientInfo must run first: it sets the base URL,
 * registers the user's credentials, and installs timeouts and an rtsp scheme on the inherited HTTP
 * client. Each operation builds a request with buildSoapRequest, appends its arguments under
 * req.method and sends it with getSoapResponse. When the operation returns data, it parses the
 * node two levels below the SOAP body. The instance also caches a source list and a map of
 * recording lists keyed by camera name, which other code reads and fills through the accessors at
 * the end.
 */
package com.lanvirel.acs.storage;

import com.lanvirel.acs.model.Capabilities;
import com.lanvirel.acs.model.Filter;
import com.lanvirel.acs.model.MediaUri;
import com.lanvirel.acs.model.RecordingAttributes;
import com.lanvirel.acs.model.RecordingBlock;
import com.lanvirel.acs.model.RecordingBlockInformationList;
import com.lanvirel.acs.model.RecordingInformation;
import com.lanvirel.acs.model.RecordingInformationList;
import com.lanvirel.acs.model.RecordingSourceConfigurationList;
import com.lanvirel.acs.model.RecordingSourceList;
import com.lanvirel.acs.model.Transport2;
import com.lanvirel.acs.users.ClientInfo;
import com.lanvirel.acs.utilities.Constants;
import com.neurospeech.wsclient.SoapRequest;
import com.neurospeech.wsclient.SoapResponse;
import com.neurospeech.wsclient.SoapWebService;
import com.neurospeech.wsclient.WSHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.w3c.dom.Element;

public class StorageService extends SoapWebService {

	/**
	 * Set only by setClientInfo; no other method in this class reads it.
	 */
	private ClientInfo client;
        /**
         * Starts as an empty list rather than null, so getSourceList returns a usable object even
         * before setSourceList is called.
         */
        private RecordingSourceList sourceList = new RecordingSourceList();
	
        /**
         * Filled only through addRecordingInformationList and keyed by camera name, with one list
         * per name.
         */
        private HashMap<String, RecordingInformationList> recordingInformationLists = new HashMap<String, RecordingInformationList>();


	/**
	 * Order matters here. The base URL and credentials are set before initHttpClient, and the
	 * credentials live in the client's credentials provider, not in the params object that
	 * initHttpClient swaps out, so they remain in place afterwards.
	 */
	public void setClientInfo(ClientInfo client){
		this.client = client;
		setBaseUrl(client.getBaseUri());
		SetAuthenticationCredentials(client.getUserName(), client.getPassword());
		initHttpClient();
	}

	
	
	
	
	
	public Capabilities GetCapabilities() throws Exception
	{
		

		// Arguments are the operation name, the service namespace and the SOAP action. The same
		// namespace and the same action prefix are used by every operation in this class.
		SoapRequest req = buildSoapRequest("GetCapabilities","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/GetCapabilities",null);


		Element method = req.method;
		

		 SoapResponse sr = getSoapResponse(req);

		// The result is taken as the first child of the body's first child. That node must be an
		// Element for the cast to succeed, and the other operations that return data read it the
		// same way.
		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return Capabilities.loadFrom(response);


		
	}

	public RecordingAttributes GetRecordingAttributes(String RecordingToken) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("GetRecordingAttributes","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/GetRecordingAttributes",null);


		Element request = req.method;
		
		// addParameter writes a simple child named RecordingToken under the method element. The
		// name must match the element name the service expects.
		addParameter(request,"RecordingToken",RecordingToken);

		 SoapResponse sr = getSoapResponse(req);

		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return RecordingAttributes.loadFrom(response);


		
	}

	public RecordingInformationList ListRecordings(Filter Filter, Integer Skip, Integer Take) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("ListRecordings","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/ListRecordings",null);


		Element request = req.method;
		
		// Filter is nested through WSHelper.addChildNode with a null namespace, while Skip and
		// Take go through addParameter as simple values.
		WSHelper.addChildNode(request,"Filter",null,Filter);
		addParameter(request,"Skip",Skip);
		addParameter(request,"Take",Take);

		 SoapResponse sr = getSoapResponse(req);

		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		// Parses the whole list from the result element. ListSources, ListRecordingBlocks and
		// ListSourceConfigurations repeat this shape with their own types.
		return RecordingInformationList.loadFrom(response);


		
	}

	public RecordingSourceList ListSources(Filter Filter, Integer Skip, Integer Take) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("ListSources","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/ListSources",null);


		Element request = req.method;
		
		WSHelper.addChildNode(request,"Filter",null,Filter);
		addParameter(request,"Skip",Skip);
		addParameter(request,"Take",Take);

		 SoapResponse sr = getSoapResponse(req);

		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return RecordingSourceList.loadFrom(response);


		
	}

	public void SetUserData(String RecordingToken, String UserData) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("SetUserData","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/SetUserData",null);


		Element request = req.method;
		
		addParameter(request,"RecordingToken",RecordingToken);
		addParameter(request,"UserData",UserData);

		 // The response is not read. Only an exception thrown by getSoapResponse reaches the
		 // caller, so a normal return is the only sign of success.
		 getSoapResponse(req);

		
	}

	public String GetUserData(String RecordingToken) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("GetUserData","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/GetUserData",null);


		Element request = req.method;
		
		addParameter(request,"RecordingToken",RecordingToken);

		 SoapResponse sr = getSoapResponse(req);

		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return WSHelper.getString(response,null,false);


		
	}

	public void AddLock(String RecordingToken, Date StartTime, Date StopTime) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("AddLock","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/AddLock",null);


		Element request = req.method;
		
		addParameter(request,"RecordingToken",RecordingToken);
		// addParameter is called here with Date values and elsewhere with String and Integer
		// values, so it must accept each of these types.
		addParameter(request,"StartTime",StartTime);
		addParameter(request,"StopTime",StopTime);

		 getSoapResponse(req);

		
	}

	public void RemoveLock(String LockToken) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("RemoveLock","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/RemoveLock",null);


		Element request = req.method;
		
		addParameter(request,"LockToken",LockToken);

		 getSoapResponse(req);

		
	}

	public void GetLocks(String RecordingToken) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("GetLocks","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/GetLocks",null);


		Element request = req.method;
		
		addParameter(request,"RecordingToken",RecordingToken);

		 getSoapResponse(req);

		
	}

	public RecordingBlockInformationList ListRecordingBlocks(Filter Filter, Integer Skip, Integer Take) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("ListRecordingBlocks","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/ListRecordingBlocks",null);


		Element request = req.method;
		
		WSHelper.addChildNode(request,"Filter",null,Filter);
		addParameter(request,"Skip",Skip);
		addParameter(request,"Take",Take);

		 SoapResponse sr = getSoapResponse(req);

		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return RecordingBlockInformationList.loadFrom(response);


		
	}

	public MediaUri GetPlaybackUri(String RecordingToken, Transport2 Transport) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("GetPlaybackUri","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/GetPlaybackUri",null);


		Element request = req.method;
		
		addParameter(request,"RecordingToken",RecordingToken);
		// Transport is nested with addChildNode, the same call used for the other complex
		// arguments such as Filter and Attributes.
		WSHelper.addChildNode(request,"Transport",null,Transport);

		 SoapResponse sr = getSoapResponse(req);

		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return MediaUri.loadFrom(response);


		
	}

	public void GetPlaybackTransports(String RecordingToken) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("GetPlaybackTransports","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/GetPlaybackTransports",null);


		Element request = req.method;
		
		addParameter(request,"RecordingToken",RecordingToken);

		 getSoapResponse(req);

		
	}

	public String StartRecording(String RecordingToken, String SourceConfigurationToken, String Duration) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("StartRecording","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/StartRecording",null);


		Element request = req.method;
		
		addParameter(request,"RecordingToken",RecordingToken);
		addParameter(request,"SourceConfigurationToken",SourceConfigurationToken);
		addParameter(request,"Duration",Duration);

		 SoapResponse sr = getSoapResponse(req);

		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		// Returns the text of the result element, read the same way as in GetUserData and the two
		// URI operations.
		return WSHelper.getString(response,null,false);
	}

	public void StopRecording(String RecordingToken) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("StopRecording","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/StopRecording",null);


		Element request = req.method;
		
		addParameter(request,"RecordingToken",RecordingToken);

		 getSoapResponse(req);

		
	}

	public RecordingSourceConfigurationList ListSourceConfigurations(Filter Filter, Integer Skip, Integer Take) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("ListSourceConfigurations","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/ListSourceConfigurations",null);


		Element request = req.method;
		
		WSHelper.addChildNode(request,"Filter",null,Filter);
		addParameter(request,"Skip",Skip);
		addParameter(request,"Take",Take);

		 SoapResponse sr = getSoapResponse(req);

		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return RecordingSourceConfigurationList.loadFrom(response);


		
	}

	public void SetRecordingAttributes(String RecordingToken, RecordingAttributes Attributes) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("SetRecordingAttributes","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/SetRecordingAttributes",null);


		Element request = req.method;
		
		addParameter(request,"RecordingToken",RecordingToken);
		WSHelper.addChildNode(request,"Attributes",null,Attributes);

		 getSoapResponse(req);

		
	}

	public Integer UploadRecordingBlock(RecordingBlock RecordingBlock) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("UploadRecordingBlock","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/UploadRecordingBlock",null);


		Element request = req.method;
		
		// The block is sent as a nested RecordingBlock element through addChildNode.
		WSHelper.addChildNode(request,"RecordingBlock",null,RecordingBlock);

		 SoapResponse sr = getSoapResponse(req);

		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		// The result element is read as an Integer rather than as a string or a complex type.
		return WSHelper.getInteger(response,null,false);


		
	}

	public RecordingBlock DownloadRecordingBlock(String RecordingBlockToken) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("DownloadRecordingBlock","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/DownloadRecordingBlock",null);


		Element request = req.method;
		
		addParameter(request,"RecordingBlockToken",RecordingBlockToken);

		 SoapResponse sr = getSoapResponse(req);

		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return RecordingBlock.loadFrom(response);


		
	}

	public void DeleteRecording(String RecordingToken) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("DeleteRecording","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/DeleteRecording",null);


		Element request = req.method;
		
		addParameter(request,"RecordingToken",RecordingToken);

		 getSoapResponse(req);

		
	}

	public void DeleteRecordingBlock(String RecordingBlockToken) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("DeleteRecordingBlock","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/DeleteRecordingBlock",null);


		Element request = req.method;
		
		addParameter(request,"RecordingBlockToken",RecordingBlockToken);

		 getSoapResponse(req);

		
	}

	public String GetHttpUploadUri(String RecordingToken, String RecordingSourceToken) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("GetHttpUploadUri","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/GetHttpUploadUri",null);


		Element request = req.method;
		
		addParameter(request,"RecordingToken",RecordingToken);
		addParameter(request,"RecordingSourceToken",RecordingSourceToken);

		 SoapResponse sr = getSoapResponse(req);

		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return WSHelper.getString(response,null,false);


		
	}

	public String GetHttpDownloadUri(String RecordingToken) throws Exception
	{
		

		SoapRequest req = buildSoapRequest("GetHttpDownloadUri","http://www.axis.com/webservice/storage",
											"http://www.axis.com/webservice/storage/GetHttpDownloadUri",null);


		Element request = req.method;
		
		addParameter(request,"RecordingToken",RecordingToken);

		 SoapResponse sr = getSoapResponse(req);

		Element response = (Element)sr.body.getFirstChild().getFirstChild();
		return WSHelper.getString(response,null,false);


		
	}



	/**
	 * AuthScope(null, ANY_PORT) matches any host and any port, so these credentials are offered to every
	 * server this client contacts.
	 */
	public void SetAuthenticationCredentials(String username, String password){
		// A later call replaces the credentials stored under this same any-host, any-port scope.
		this.GetHttpClient().getCredentialsProvider().setCredentials(
		        new AuthScope(null, AuthScope.ANY_PORT),
		        new UsernamePasswordCredentials(username, password));
	}
	
	/**
	 * Goes through the superclass setUrl, which is a different call from the setBaseUrl used in
	 * setClientInfo.
	 */
	public void setActionUrl(String url){
		 super.setUrl(url);
	}


	public void initHttpClient(){//timeout setting
		// A fresh BasicHttpParams holds only the values set here, so the setParams call below
		// drops any parameters the client had before.
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(
			params, Constants.TIME_OUT_CONNECTION);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(params, Constants.TIME_OUT_SOCKET);
		
		// Any change to params must come after this line. A change made before it would land on
		// the discarded params object and be lost, which is why the expect-continue setting
		// follows.
		this.GetHttpClient().setParams(params);

		// Plain (unencrypted) sockets; DEFAULT_RTSP_PORT is the default port used when a URL of this scheme
		// names none.
		Scheme scheme = new Scheme("rtsp", new PlainSocketFactory(), Constants.DEFAULT_RTSP_PORT);
		// Registers the rtsp scheme in the connection manager's registry. Calling initHttpClient
		// again registers it again under the same name, replacing the earlier entry.
		this.GetHttpClient().getConnectionManager().getSchemeRegistry().register(scheme);

		// eliminate expect hand shake issue
		this.GetHttpClient().getParams().setParameter("http.protocol.expect-continue", false);

					
	}


	public void releaseConnection(){
		// Closes only connections whose keep-alive has expired; idle and in-use connections stay
		// open.
		this.GetHttpClient().getConnectionManager().closeExpiredConnections();
	}
        
        public RecordingSourceList getSourceList() {
                // Returns the cached list itself, so changes the caller makes show up here.
                return sourceList;
            }

          public void setSourceList(RecordingSourceList sourceList) {
                this.sourceList = sourceList;
            }

            public HashMap<String, RecordingInformationList> getAllRecordingInformationLists() {
                // Returns the live map, not a copy, so changes the caller makes alter this cache.
                return recordingInformationLists;
            }

            public Vector<RecordingInformation> getRecordingInformationListByName(String name) {
                // The name must have been stored through addRecordingInformationList. For an
                // unknown name, get returns null and this line throws NullPointerException.
                return recordingInformationLists.get(name).getRecordingInformation();
            }

        public void addRecordingInformationList(String cameraName, RecordingInformationList recordingStructures) {
            // A second call with the same camera name replaces the earlier list, because a HashMap
            // keeps one value per key.
            this.recordingInformationLists.put(cameraName, recordingStructures);
        }
}
