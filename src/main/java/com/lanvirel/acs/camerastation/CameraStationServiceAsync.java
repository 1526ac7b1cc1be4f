/*
 * Wraps the camera station SOAP operations as asynchronous calls over the HTTP client inherited
 * from SoapWebService. setClientInfo points the service at a server, installs basic credentials
 * and registers an rtsp scheme. Each public operation method then builds a request object holding
 * its arguments and calls executeAsync on it. When the request runs, executeRequest builds an
 * envelope for one operation, adds the arguments as child elements and sends it. For operations
 * with a typed answer, it parses the reply into a model object stored in __result, and the
 * matching ResultHandler subclass casts __result back to that type and passes it to onResult;
 * operations that parse nothing take a VoidResultHandler.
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
import com.neurospeech.wsclient.ResultHandler;
import com.neurospeech.wsclient.ServiceRequest;
import com.neurospeech.wsclient.SoapRequest;
import com.neurospeech.wsclient.SoapResponse;
import com.neurospeech.wsclient.SoapWebService;
import com.neurospeech.wsclient.VoidResultHandler;
import com.neurospeech.wsclient.WSHelper;

import java.util.Date;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.w3c.dom.Element;

/**
 * Every request and handler class below is a non-static inner class, so each instance belongs to
 * one service object. Code outside this class must create a handler through an instance, as
 * service.new GetVersionResultHandler() { ... }, overriding onResult.
 */
public class CameraStationServiceAsync extends SoapWebService{
					

    /**
     * Holds the ClientInfo last passed to setClientInfo. Its URL, user name and password are
     * copied into the HTTP client at that moment, so later changes to the object's fields reach
     * requests only after setClientInfo runs again.
     */
    private ClientInfo client;
	
	/**
	 * Call this before any operation, since the constructor configures nothing. A second call
	 * replaces the base URL. It also replaces the credentials, which are stored under the same
	 * any-host scope. Registering the rtsp scheme again replaces the registry entry of that name
	 * rather than adding a second one.
	 */
	public void setClientInfo(ClientInfo client) {
		this.client = client;
		setBaseUrl(client.getBaseUri());        
        SetAuthenticationCredentials(client.getUserName(), client.getPassword());
		registerRtspScheme();
	}
	
	
	
	
    /**
     * Sets no URL, credentials or scheme; setClientInfo supplies all three.
     */
    public CameraStationServiceAsync(){
    
    }
    
	
    

	
    /**
     * Returns without waiting for the reply. The request reads nothing from the response body, so
     * the handler is a VoidResultHandler and receives no result object.
     */
    public  void ListProfiles(Filter Filter,Integer Skip,Integer Take,VoidResultHandler handler){
			
		ListProfilesRequest r = new ListProfilesRequest(Filter,Skip,Take,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * The whole RecordingProfile travels as one info element, and nothing from the reply is read.
	 */
	public  void SetProfile(RecordingProfile info,VoidResultHandler handler){
			
		SetProfileRequest r = new SetProfileRequest(info,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * Same argument shape as ListProfiles: a Filter model object plus the Skip and Take integers,
	 * with no value parsed from the reply.
	 */
	public  void ListStreamProfiles(Filter Filter,Integer Skip,Integer Take,VoidResultHandler handler){
			
		ListStreamProfilesRequest r = new ListStreamProfilesRequest(Filter,Skip,Take,handler);
		r.executeAsync();
	}
	
		
	
	public  void SetStreamProfile(StreamProfile info,VoidResultHandler handler){
			
		SetStreamProfileRequest r = new SetStreamProfileRequest(info,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * The only operation here that yields a MediaUri. The handler's onResult receives the object
	 * that MediaUri.loadFrom builds from the reply.
	 */
	public  void GetStreamUri(String SourceToken,Transport Transport,GetStreamUriResultHandler handler){
			
		GetStreamUriRequest r = new GetStreamUriRequest(SourceToken,Transport,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * Sends SourceToken alone and parses nothing from the reply.
	 */
	public  void GetStreamTransports(String SourceToken,VoidResultHandler handler){
			
		GetStreamTransportsRequest r = new GetStreamTransportsRequest(SourceToken,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * The reply is read as plain text and delivered to onResult as a String. SetPtzOperation below
	 * has the same shape under a different operation name and handler type.
	 */
	public  void SetPtzControlOperation(String SourceToken,String PtzCommand,SetPtzControlOperationResultHandler handler){
			
		SetPtzControlOperationRequest r = new SetPtzControlOperationRequest(SourceToken,PtzCommand,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * Sends the operation with no arguments and reads nothing back.
	 */
	public  void ListStorageSpace(VoidResultHandler handler){
			
		ListStorageSpaceRequest r = new ListStorageSpaceRequest(handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * All six values become simple child elements, added in the order listed.
	 * DigitalSignaturePassword is one of them, sent as an ordinary parameter in the SOAP body.
	 */
	public  void ExportRecording(String RecordingToken,Date StartTime,Date StopTime,String ExportPath,String SuggestedFileName,String DigitalSignaturePassword,VoidResultHandler handler){
			
		ExportRecordingRequest r = new ExportRecordingRequest(RecordingToken,StartTime,StopTime,ExportPath,SuggestedFileName,DigitalSignaturePassword,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * The Bookmark model object is written as a single Bookmark element.
	 */
	public  void AddBookmark(Bookmark Bookmark,VoidResultHandler handler){
			
		AddBookmarkRequest r = new AddBookmarkRequest(Bookmark,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * Same argument shape as ListProfiles, but the reply is parsed into a BookmarkList for the
	 * handler.
	 */
	public  void ListBookmarks(Filter Filter,Integer Skip,Integer Take,ListBookmarksResultHandler handler){
			
		ListBookmarksRequest r = new ListBookmarksRequest(Filter,Skip,Take,handler);
		r.executeAsync();
	}
	
		
	
	public  void DeleteBookmark(VoidResultHandler handler){
			
		DeleteBookmarkRequest r = new DeleteBookmarkRequest(handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * Takes no arguments. The reply is parsed into a Version, which reaches
	 * GetVersionResultHandler.onResult.
	 */
	public  void GetVersion(GetVersionResultHandler handler){
			
		GetVersionRequest r = new GetVersionRequest(handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * The reply becomes a SourceCapability for the handler; GetSourceStatus below differs only in
	 * operation name and result type.
	 */
	public  void GetSourceCapability(String SourceToken,GetSourceCapabilityResultHandler handler){
			
		GetSourceCapabilityRequest r = new GetSourceCapabilityRequest(SourceToken,handler);
		r.executeAsync();
	}
	
		
	
	public  void GetSourceStatus(String SourceToken,GetSourceStatusResultHandler handler){
			
		GetSourceStatusRequest r = new GetSourceStatusRequest(SourceToken,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * Filter, Skip and Take as in ListProfiles; the reply is parsed into a PortInformationList.
	 */
	public  void ListPorts(Filter Filter,Integer Skip,Integer Take,ListPortsResultHandler handler){
			
		ListPortsRequest r = new ListPortsRequest(Filter,Skip,Take,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * Writes the PortInformation as an info element, like SetProfile does with its profile.
	 */
	public  void SetPort(PortInformation info,VoidResultHandler handler){
			
		SetPortRequest r = new SetPortRequest(info,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * No arguments; the reply is parsed into one AlarmInformation.
	 */
	public  void GetLatestAlarm(GetLatestAlarmResultHandler handler){
			
		GetLatestAlarmRequest r = new GetLatestAlarmRequest(handler);
		r.executeAsync();
	}
	
		
	
	public  void GetCurrentAlarms(String EventToken,VoidResultHandler handler){
			
		GetCurrentAlarmsRequest r = new GetCurrentAlarmsRequest(EventToken,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * Filter, Skip and Take as in the other list calls; the reply becomes an AlarmInformationList.
	 */
	public  void ListAlarms(Filter Filter,Integer Skip,Integer Take,ListAlarmsResultHandler handler){
			
		ListAlarmsRequest r = new ListAlarmsRequest(Filter,Skip,Take,handler);
		r.executeAsync();
	}
	
		
	
	public  void AcknowledgeAlarm(VoidResultHandler handler){
			
		AcknowledgeAlarmRequest r = new AcknowledgeAlarmRequest(handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * The same request shape as SetPtzControlOperation, with SourceToken and PtzCommand sent and a
	 * String answer, but under the SetPtzOperation action.
	 */
	public  void SetPtzOperation(String SourceToken,String PtzCommand,SetPtzOperationResultHandler handler){
			
		SetPtzOperationRequest r = new SetPtzOperationRequest(SourceToken,PtzCommand,handler);
		r.executeAsync();
	}
	
		
	
	public  void GetPresets(String SourceToken,VoidResultHandler handler){
			
		GetPresetsRequest r = new GetPresetsRequest(SourceToken,handler);
		r.executeAsync();
	}
	
		
	
	/**
	 * Sends SourceToken and Preset as two simple parameters; no reply value is read.
	 */
	public  void GotoPreset(String SourceToken,String Preset,VoidResultHandler handler){
			
		GotoPresetRequest r = new GotoPresetRequest(SourceToken,Preset,handler);
		r.executeAsync();
	}
	
		
	public void SetAuthenticationCredentials(String userName, String password){
		// AuthScope(null, ANY_PORT) matches any host and any port, so these credentials are offered to
		// any server that challenges this client, not only the base URL's host.
		this.GetHttpClient().getCredentialsProvider().setCredentials(new AuthScope(null, AuthScope.ANY_PORT),
				new UsernamePasswordCredentials(userName, password));
		
		// Turns off the Expect: 100-continue handshake, so each POST sends its SOAP body at once
		// instead of first waiting for the server's 100 Continue response.
		this.GetHttpClient().getParams().setParameter("http.protocol.expect-continue", Boolean.FALSE);
	}
	
	/**
	 * Delegates to the inherited setUrl. setClientInfo sets the base URL through setBaseUrl
	 * instead, so this is a separate setting.
	 */
	public void setActionUrl(String url){
		super.setUrl(url);
	}
	
	/**
	 * Registers a plain socket factory under the name rtsp with Constants.DEFAULT_RTSP_PORT as its
	 * default port. When the shared client's connection manager opens an rtsp URI that gives no
	 * explicit port, it connects to that port.
	 */
	public void registerRtspScheme(){
		Scheme scheme = new Scheme("rtsp", new PlainSocketFactory(), Constants.DEFAULT_RTSP_PORT);
		GetHttpClient().getConnectionManager().getSchemeRegistry().register(scheme);
	}
	
	/**
	 * Closes only pooled connections whose keep-alive time has run out. Idle connections that are
	 * still valid, and connections in use, stay open.
	 */
	public void releaseConnection(){
		GetHttpClient().getConnectionManager().closeExpiredConnections();
	}
	
/**
 * Holds the arguments of one ListProfiles call until executeRequest runs. ListProfiles creates a
 * new instance for every call, so two calls never share these fields.
 */
class ListProfilesRequest extends ServiceRequest{

			
		Filter Filter;
		Integer Skip;
		Integer Take;
				
		ListProfilesRequest(Filter Filter,Integer Skip,Integer Take,
				VoidResultHandler handler){
			
			super(handler);
				
			this.Filter=Filter;
				
			this.Skip=Skip;
				
			this.Take=Take;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			// The action string is the namespace string followed by /ListProfiles. Each request
			// class repeats this pattern, so the operation name and the action suffix must be kept
			// in step when adding an operation.
			SoapRequest req = buildSoapRequest(
				"ListProfiles",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/ListProfiles",
				null);
			
			// req.method is the element for the operation; each argument is added beneath it.
			Element request = req.method;
			
			// Filter is a model object, so it goes through WSHelper.addChildNode. Skip and Take
			// are simple values written by addParameter.
			WSHelper.addChildNode(request,"Filter",null,Filter);
			addParameter(request,"Skip",Skip);	
			addParameter(request,"Take",Take);
			
			// Sends the envelope and blocks inside this asynchronous request until the reply
			// arrives. The response body is not read afterwards.
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * Like ListProfilesRequest without the paging values: one RecordingProfile written as the info
 * element.
 */
class SetProfileRequest extends ServiceRequest{

			
		RecordingProfile info;
				
		SetProfileRequest(RecordingProfile info,
				VoidResultHandler handler){
			
			super(handler);
				
			this.info=info;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"SetProfile",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/SetProfile",
				null);
			
			Element request = req.method;
			
			WSHelper.addChildNode(request,"info",null,info);
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * Same build steps as ListProfilesRequest; only the operation name and action suffix differ.
 */
class ListStreamProfilesRequest extends ServiceRequest{

			
		Filter Filter;
		Integer Skip;
		Integer Take;
				
		ListStreamProfilesRequest(Filter Filter,Integer Skip,Integer Take,
				VoidResultHandler handler){
			
			super(handler);
				
			this.Filter=Filter;
				
			this.Skip=Skip;
				
			this.Take=Take;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"ListStreamProfiles",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/ListStreamProfiles",
				null);
			
			Element request = req.method;
			
			WSHelper.addChildNode(request,"Filter",null,Filter);
			addParameter(request,"Skip",Skip);	
			addParameter(request,"Take",Take);
			
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * Mirrors SetProfileRequest for a StreamProfile.
 */
class SetStreamProfileRequest extends ServiceRequest{

			
		StreamProfile info;
				
		SetStreamProfileRequest(StreamProfile info,
				VoidResultHandler handler){
			
			super(handler);
				
			this.info=info;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"SetStreamProfile",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/SetStreamProfile",
				null);
			
			Element request = req.method;
			
			WSHelper.addChildNode(request,"info",null,info);
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * Builds GetStreamUri from a string SourceToken and a Transport model object, then parses the
 * reply.
 */
class GetStreamUriRequest extends ServiceRequest{

			
		String SourceToken;
		Transport Transport;
				
		GetStreamUriRequest(String SourceToken,Transport Transport,
				GetStreamUriResultHandler handler){
			
			super(handler);
				
			this.SourceToken=SourceToken;
				
			this.Transport=Transport;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"GetStreamUri",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/GetStreamUri",
				null);
			
			Element request = req.method;
			
			// SourceToken is a plain string and goes through addParameter; Transport is a model
			// object and needs WSHelper.addChildNode.
			addParameter(request,"SourceToken",SourceToken);	
			WSHelper.addChildNode(request,"Transport",null,Transport);
			
			SoapResponse sr = getSoapResponse(req);
						
			// Takes the first child of the SOAP body, the operation's response wrapper, and then
			// that wrapper's first child as the result element. If either has no child,
			// getFirstChild returns null and the chain throws a NullPointerException. If a text
			// node comes first, the cast throws instead; either exception leaves executeRequest.
			Element response = (Element)sr.body.getFirstChild().getFirstChild();
			// Storing the parsed MediaUri in __result is what lets GetStreamUriResultHandler pass
			// it on.
			__result = com.lanvirel.acs.model.MediaUri.loadFrom(response); 
			return;

		}
		
	}
	
				
/**
 * onServiceResult is final, so subclasses customise only onResult, whose default body does
 * nothing. The cast to MediaUri matches the type GetStreamUriRequest stores.
 */
public class GetStreamUriResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((MediaUri)__result);
		}
		
		protected void onResult(MediaUri result){}
}
/**
 * Sends one SourceToken parameter and leaves the reply unparsed.
 */
class GetStreamTransportsRequest extends ServiceRequest{

			
		String SourceToken;
				
		GetStreamTransportsRequest(String SourceToken,
				VoidResultHandler handler){
			
			super(handler);
				
			this.SourceToken=SourceToken;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"GetStreamTransports",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/GetStreamTransports",
				null);
			
			Element request = req.method;
			
			addParameter(request,"SourceToken",SourceToken);	
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * The first of the two PTZ requests; both send SourceToken then PtzCommand and return the reply as
 * text.
 */
class SetPtzControlOperationRequest extends ServiceRequest{

			
		String SourceToken;
		String PtzCommand;
				
		SetPtzControlOperationRequest(String SourceToken,String PtzCommand,
				SetPtzControlOperationResultHandler handler){
			
			super(handler);
				
			this.SourceToken=SourceToken;
				
			this.PtzCommand=PtzCommand;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"SetPtzControlOperation",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/SetPtzControlOperation",
				null);
			
			Element request = req.method;
			
			addParameter(request,"SourceToken",SourceToken);	
			addParameter(request,"PtzCommand",PtzCommand);	
			SoapResponse sr = getSoapResponse(req);
						
			Element response = (Element)sr.body.getFirstChild().getFirstChild();
			// Reads the result element through WSHelper.getString instead of a model loadFrom,
			// because this operation's answer is a single text value.
			__result = com.neurospeech.wsclient.WSHelper.getString(response,null,false); 
			return;

		}
		
	}
	
				
/**
 * The String cast matches what SetPtzControlOperationRequest places in __result.
 */
public class SetPtzControlOperationResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((String)__result);
		}
		
		protected void onResult(String result){}
}
/**
 * Builds the bare operation with no child elements and discards the reply.
 */
class ListStorageSpaceRequest extends ServiceRequest{

						
		ListStorageSpaceRequest(
				VoidResultHandler handler){
			
			super(handler);
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"ListStorageSpace",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/ListStorageSpace",
				null);
			
			Element request = req.method;
			
			
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * Carries the six ExportRecording arguments. StartTime and StopTime are java.util.Date values, so
 * their text in the envelope is whatever addParameter produces for a Date.
 */
class ExportRecordingRequest extends ServiceRequest{

			
		String RecordingToken;
		Date StartTime;
		Date StopTime;
		String ExportPath;
		String SuggestedFileName;
		String DigitalSignaturePassword;
				
		ExportRecordingRequest(String RecordingToken,Date StartTime,Date StopTime,String ExportPath,String SuggestedFileName,String DigitalSignaturePassword,
				VoidResultHandler handler){
			
			super(handler);
				
			this.RecordingToken=RecordingToken;
				
			this.StartTime=StartTime;
				
			this.StopTime=StopTime;
				
			this.ExportPath=ExportPath;
				
			this.SuggestedFileName=SuggestedFileName;
				
			this.DigitalSignaturePassword=DigitalSignaturePassword;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"ExportRecording",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/ExportRecording",
				null);
			
			Element request = req.method;
			
			addParameter(request,"RecordingToken",RecordingToken);	
			addParameter(request,"StartTime",StartTime);	
			addParameter(request,"StopTime",StopTime);	
			addParameter(request,"ExportPath",ExportPath);	
			addParameter(request,"SuggestedFileName",SuggestedFileName);	
			addParameter(request,"DigitalSignaturePassword",DigitalSignaturePassword);	
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * Wraps a Bookmark model object for AddBookmark; no result is parsed.
 */
class AddBookmarkRequest extends ServiceRequest{

			
		Bookmark Bookmark;
				
		AddBookmarkRequest(Bookmark Bookmark,
				VoidResultHandler handler){
			
			super(handler);
				
			this.Bookmark=Bookmark;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"AddBookmark",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/AddBookmark",
				null);
			
			Element request = req.method;
			
			WSHelper.addChildNode(request,"Bookmark",null,Bookmark);
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * Same request body as ListProfilesRequest, but it also parses the reply.
 */
class ListBookmarksRequest extends ServiceRequest{

			
		Filter Filter;
		Integer Skip;
		Integer Take;
				
		ListBookmarksRequest(Filter Filter,Integer Skip,Integer Take,
				ListBookmarksResultHandler handler){
			
			super(handler);
				
			this.Filter=Filter;
				
			this.Skip=Skip;
				
			this.Take=Take;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"ListBookmarks",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/ListBookmarks",
				null);
			
			Element request = req.method;
			
			WSHelper.addChildNode(request,"Filter",null,Filter);
			addParameter(request,"Skip",Skip);	
			addParameter(request,"Take",Take);
			
			SoapResponse sr = getSoapResponse(req);
						
			// Same two-level descent into the body as GetStreamUriRequest, with the same failure
			// cases for a missing or non-element child.
			Element response = (Element)sr.body.getFirstChild().getFirstChild();
			__result = com.lanvirel.acs.model.BookmarkList.loadFrom(response); 
			return;

		}
		
	}
	
				
/**
 * Casts __result to BookmarkList, the type ListBookmarksRequest assigns, before calling onResult.
 */
public class ListBookmarksResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((BookmarkList)__result);
		}
		
		protected void onResult(BookmarkList result){}
}
class DeleteBookmarkRequest extends ServiceRequest{

						
		DeleteBookmarkRequest(
				VoidResultHandler handler){
			
			super(handler);
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"DeleteBookmark",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/DeleteBookmark",
				null);
			
			Element request = req.method;
			
			
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * Sends GetVersion with no arguments and parses the answer.
 */
class GetVersionRequest extends ServiceRequest{

						
		GetVersionRequest(
				GetVersionResultHandler handler){
			
			super(handler);
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"GetVersion",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/GetVersion",
				null);
			
			Element request = req.method;
			
			
			SoapResponse sr = getSoapResponse(req);
						
			Element response = (Element)sr.body.getFirstChild().getFirstChild();
			// Version.loadFrom builds the version object from the result element; that object is
			// what onResult later receives.
			__result = com.lanvirel.acs.model.Version.loadFrom(response); 
			return;

		}
		
	}
	
				
/**
 * Besides the usual final onServiceResult, this handler overrides onError and simply forwards to
 * the inherited implementation.
 */
public class GetVersionResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((Version)__result);
		}
		
		protected void onResult(Version result){}
		
		/**
		 * Hands a failed GetVersion call to the default onError, as the other handlers do, unless
		 * a subclass overrides onError again.
		 */
		@Override
		protected void onError(Exception ex)
		{
			super.onError(ex);
		}
}
/**
 * Sends SourceToken and parses a SourceCapability from the reply.
 */
class GetSourceCapabilityRequest extends ServiceRequest{

			
		String SourceToken;
				
		GetSourceCapabilityRequest(String SourceToken,
				GetSourceCapabilityResultHandler handler){
			
			super(handler);
				
			this.SourceToken=SourceToken;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"GetSourceCapability",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/GetSourceCapability",
				null);
			
			Element request = req.method;
			
			addParameter(request,"SourceToken",SourceToken);	
			SoapResponse sr = getSoapResponse(req);
						
			Element response = (Element)sr.body.getFirstChild().getFirstChild();
			__result = com.lanvirel.acs.model.SourceCapability.loadFrom(response); 
			return;

		}
		
	}
	
				
/**
 * The SourceCapability cast has to match GetSourceCapabilityRequest's loadFrom call; a change to
 * one needs the other.
 */
public class GetSourceCapabilityResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((SourceCapability)__result);
		}
		
		protected void onResult(SourceCapability result){}
}
/**
 * Identical in shape to GetSourceCapabilityRequest, but the reply is loaded as a SourceStatus.
 */
class GetSourceStatusRequest extends ServiceRequest{

			
		String SourceToken;
				
		GetSourceStatusRequest(String SourceToken,
				GetSourceStatusResultHandler handler){
			
			super(handler);
				
			this.SourceToken=SourceToken;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"GetSourceStatus",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/GetSourceStatus",
				null);
			
			Element request = req.method;
			
			addParameter(request,"SourceToken",SourceToken);	
			SoapResponse sr = getSoapResponse(req);
						
			Element response = (Element)sr.body.getFirstChild().getFirstChild();
			__result = com.lanvirel.acs.model.SourceStatus.loadFrom(response); 
			return;

		}
		
	}
	
				
/**
 * Passes the SourceStatus parsed by GetSourceStatusRequest to onResult.
 */
public class GetSourceStatusResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((SourceStatus)__result);
		}
		
		protected void onResult(SourceStatus result){}
}
/**
 * Filter, Skip and Take as in the other list requests, with a PortInformationList parsed from the
 * reply.
 */
class ListPortsRequest extends ServiceRequest{

			
		Filter Filter;
		Integer Skip;
		Integer Take;
				
		ListPortsRequest(Filter Filter,Integer Skip,Integer Take,
				ListPortsResultHandler handler){
			
			super(handler);
				
			this.Filter=Filter;
				
			this.Skip=Skip;
				
			this.Take=Take;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"ListPorts",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/ListPorts",
				null);
			
			Element request = req.method;
			
			WSHelper.addChildNode(request,"Filter",null,Filter);
			addParameter(request,"Skip",Skip);	
			addParameter(request,"Take",Take);
			
			SoapResponse sr = getSoapResponse(req);
						
			Element response = (Element)sr.body.getFirstChild().getFirstChild();
			__result = com.lanvirel.acs.model.PortInformationList.loadFrom(response); 
			return;

		}
		
	}
	
				
/**
 * Casts __result to PortInformationList for onResult.
 */
public class ListPortsResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((PortInformationList)__result);
		}
		
		protected void onResult(PortInformationList result){}
}
/**
 * Sends a PortInformation as the info element and ignores the reply body.
 */
class SetPortRequest extends ServiceRequest{

			
		PortInformation info;
				
		SetPortRequest(PortInformation info,
				VoidResultHandler handler){
			
			super(handler);
				
			this.info=info;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"SetPort",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/SetPort",
				null);
			
			Element request = req.method;
			
			WSHelper.addChildNode(request,"info",null,info);
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * No arguments; the reply is read as a single AlarmInformation.
 */
class GetLatestAlarmRequest extends ServiceRequest{

						
		GetLatestAlarmRequest(
				GetLatestAlarmResultHandler handler){
			
			super(handler);
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"GetLatestAlarm",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/GetLatestAlarm",
				null);
			
			Element request = req.method;
			
			
			SoapResponse sr = getSoapResponse(req);
						
			Element response = (Element)sr.body.getFirstChild().getFirstChild();
			__result = com.lanvirel.acs.model.AlarmInformation.loadFrom(response); 
			return;

		}
		
	}
	
				
/**
 * Delivers the AlarmInformation parsed by GetLatestAlarmRequest.
 */
public class GetLatestAlarmResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((AlarmInformation)__result);
		}
		
		protected void onResult(AlarmInformation result){}
}
/**
 * Sends EventToken as its only parameter and parses nothing back.
 */
class GetCurrentAlarmsRequest extends ServiceRequest{

			
		String EventToken;
				
		GetCurrentAlarmsRequest(String EventToken,
				VoidResultHandler handler){
			
			super(handler);
				
			this.EventToken=EventToken;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"GetCurrentAlarms",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/GetCurrentAlarms",
				null);
			
			Element request = req.method;
			
			addParameter(request,"EventToken",EventToken);	
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * Paging arguments as in ListProfilesRequest; the reply is loaded as an AlarmInformationList.
 */
class ListAlarmsRequest extends ServiceRequest{

			
		Filter Filter;
		Integer Skip;
		Integer Take;
				
		ListAlarmsRequest(Filter Filter,Integer Skip,Integer Take,
				ListAlarmsResultHandler handler){
			
			super(handler);
				
			this.Filter=Filter;
				
			this.Skip=Skip;
				
			this.Take=Take;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"ListAlarms",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/ListAlarms",
				null);
			
			Element request = req.method;
			
			WSHelper.addChildNode(request,"Filter",null,Filter);
			addParameter(request,"Skip",Skip);	
			addParameter(request,"Take",Take);
			
			SoapResponse sr = getSoapResponse(req);
						
			Element response = (Element)sr.body.getFirstChild().getFirstChild();
			__result = com.lanvirel.acs.model.AlarmInformationList.loadFrom(response); 
			return;

		}
		
	}
	
				
/**
 * The AlarmInformationList cast must stay in step with ListAlarmsRequest's loadFrom call.
 */
public class ListAlarmsResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((AlarmInformationList)__result);
		}
		
		protected void onResult(AlarmInformationList result){}
}
class AcknowledgeAlarmRequest extends ServiceRequest{

						
		AcknowledgeAlarmRequest(
				VoidResultHandler handler){
			
			super(handler);
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"AcknowledgeAlarm",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/AcknowledgeAlarm",
				null);
			
			Element request = req.method;
			
			
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * Same body as SetPtzControlOperationRequest under the SetPtzOperation action, again returning the
 * reply as a String.
 */
class SetPtzOperationRequest extends ServiceRequest{

			
		String SourceToken;
		String PtzCommand;
				
		SetPtzOperationRequest(String SourceToken,String PtzCommand,
				SetPtzOperationResultHandler handler){
			
			super(handler);
				
			this.SourceToken=SourceToken;
				
			this.PtzCommand=PtzCommand;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"SetPtzOperation",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/SetPtzOperation",
				null);
			
			Element request = req.method;
			
			addParameter(request,"SourceToken",SourceToken);	
			addParameter(request,"PtzCommand",PtzCommand);	
			SoapResponse sr = getSoapResponse(req);
						
			Element response = (Element)sr.body.getFirstChild().getFirstChild();
			__result = com.neurospeech.wsclient.WSHelper.getString(response,null,false); 
			return;

		}
		
	}
	
				
/**
 * Casts __result to the String set by SetPtzOperationRequest.
 */
public class SetPtzOperationResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((String)__result);
		}
		
		protected void onResult(String result){}
}
/**
 * Sends SourceToken alone; the reply is not parsed.
 */
class GetPresetsRequest extends ServiceRequest{

			
		String SourceToken;
				
		GetPresetsRequest(String SourceToken,
				VoidResultHandler handler){
			
			super(handler);
				
			this.SourceToken=SourceToken;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"GetPresets",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/GetPresets",
				null);
			
			Element request = req.method;
			
			addParameter(request,"SourceToken",SourceToken);	
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
/**
 * Holds the source and preset strings for one GotoPreset call.
 */
class GotoPresetRequest extends ServiceRequest{

			
		String SourceToken;
		String Preset;
				
		GotoPresetRequest(String SourceToken,String Preset,
				VoidResultHandler handler){
			
			super(handler);
				
			this.SourceToken=SourceToken;
				
			this.Preset=Preset;
				
		}
		
		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest(
				"GotoPreset",
				"http://www.axis.com/webservice/camerastation",
				"http://www.axis.com/webservice/camerastation/GotoPreset",
				null);
			
			Element request = req.method;
			
			// Both values are simple strings, added with SourceToken first and Preset second.
			addParameter(request,"SourceToken",SourceToken);	
			addParameter(request,"Preset",Preset);	
			SoapResponse sr = getSoapResponse(req);
						
			return;

		}
		
	}
				
}
