/*
 * Wraps a SOAP storage service behind one client class. The service covers recordings, sources,
 * source configurations, schedules, locks and recording blocks. Each public operation builds a
 * request object that holds its arguments and the caller's handler, then calls executeAsync on it.
 * The request's executeRequest builds an envelope, adds parameters and sends it through
 * getSoapResponse; for operations that return data, it parses the reply into a model object stored
 * in __result, which the paired handler's onServiceResult casts and passes to onResult.
 * setClientInfo supplies the base URL, credentials and rtsp scheme that all requests travel
 * through.
 */
package com.lanvirel.acs.storage;

import com.lanvirel.acs.model.Capabilities;
import com.lanvirel.acs.model.CreateSourceConfigurationResponse;
import com.lanvirel.acs.model.Filter;
import com.lanvirel.acs.model.MediaUri;
import com.lanvirel.acs.model.RecordingAttributes;
import com.lanvirel.acs.model.RecordingBlock;
import com.lanvirel.acs.model.RecordingBlockInformationList;
import com.lanvirel.acs.model.RecordingInformationList;
import com.lanvirel.acs.model.RecordingSchedule;
import com.lanvirel.acs.model.RecordingSource;
import com.lanvirel.acs.model.RecordingSourceConfiguration;
import com.lanvirel.acs.model.RecordingSourceConfigurationList;
import com.lanvirel.acs.model.RecordingSourceList;
import com.lanvirel.acs.model.Transport;
import com.lanvirel.acs.model.UploadRecordingResponse;
import com.lanvirel.acs.users.ClientInfo;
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
import org.apache.http.conn.scheme.SchemeRegistry;
import org.w3c.dom.Element;

/**
 * Operations without a typed result take a VoidResultHandler and call getSoapResponse only for its
 * effect and any exception it raises. Operations that return data pair a package-private request
 * class with a public handler class whose onResult callers override.
 */
public class StorageServiceAsync extends SoapWebService {

	/**
	 * Holds the ClientInfo passed to setClientInfo. Its URI, user name and password are copied
	 * into the HTTP client at that moment, so later changes to the ClientInfo do not reach the
	 * connection until setClientInfo is called again.
	 */
	private ClientInfo client;

	/**
	 * Points this client at one server. A null argument is stored in the field first and then
	 * throws NullPointerException at getBaseUri, so the field can end up null while the old URL
	 * and credentials stay in place.
	 */
	public void setClientInfo(ClientInfo client){

		this.client = client;

		setBaseUrl(client.getBaseUri());
		// The credentials are registered for every host and port, so they answer authentication
		// challenges from whatever base URL was just set.
		SetAuthenticationCredentials(client.getUserName(),
				client.getPassword());
		// Calling setClientInfo again registers the rtsp scheme again; SchemeRegistry.register
		// replaces an entry of the same name, so repeats do not accumulate.
		registerRtspScheme();

	}

	/**
	 * The method returns nothing, so the capabilities reach the caller only through the handler's
	 * onResult.
	 */
	public void GetCapabilities(GetCapabilitiesResultHandler handler) {
		GetCapabilitiesRequest r = new GetCapabilitiesRequest(handler);
		r.executeAsync();
	}

	public void GetRecordingAttributes(String RecordingToken, GetRecordingAttributesResultHandler handler) {
		GetRecordingAttributesRequest r = new GetRecordingAttributesRequest(RecordingToken, handler);
		r.executeAsync();
	}

	/**
	 * The Filter object and the boxed Skip and Take values are copied into the request unchanged;
	 * no range or null check is made here.
	 */
	public void ListRecordings(Filter Filter, Integer Skip, Integer Take, ListRecordingsResultHandler handler) {
		ListRecordingsRequest r = new ListRecordingsRequest(Filter, Skip, Take, handler);
		r.executeAsync();
	}

	public void ListSources(Filter Filter, Integer Skip, Integer Take, ListSourcesResultHandler handler) {
		ListSourcesRequest r = new ListSourcesRequest(Filter, Skip, Take, handler);
		r.executeAsync();
	}

	/**
	 * The handler is a VoidResultHandler, so the caller learns only that the call completed or
	 * failed, never any reply content.
	 */
	public void SetUserData(String RecordingToken, String UserData, VoidResultHandler handler) {
		SetUserDataRequest r = new SetUserDataRequest(RecordingToken, UserData, handler);
		r.executeAsync();
	}

	public void GetUserData(String RecordingToken, GetUserDataResultHandler handler) {
		GetUserDataRequest r = new GetUserDataRequest(RecordingToken, handler);
		r.executeAsync();
	}

	/**
	 * The two Date values go into the envelope in whatever text form addParameter produces for
	 * them; no check is made that StartTime precedes StopTime.
	 */
	public void AddLock(String RecordingToken, Date StartTime, Date StopTime, VoidResultHandler handler) {
		AddLockRequest r = new AddLockRequest(RecordingToken, StartTime, StopTime, handler);
		r.executeAsync();
	}

	/**
	 * Locks are removed by their own token, not by the recording token used when adding them.
	 */
	public void RemoveLock(String LockToken, VoidResultHandler handler) {
		RemoveLockRequest r = new RemoveLockRequest(LockToken, handler);
		r.executeAsync();
	}

	public void GetLocks(String RecordingToken, VoidResultHandler handler) {
		GetLocksRequest r = new GetLocksRequest(RecordingToken, handler);
		r.executeAsync();
	}

	public void ListRecordingBlocks(Filter Filter, Integer Skip, Integer Take, ListRecordingBlocksResultHandler handler) {
		ListRecordingBlocksRequest r = new ListRecordingBlocksRequest(Filter, Skip, Take, handler);
		r.executeAsync();
	}

	/**
	 * The Transport object is serialized as a nested element, and the reply is parsed into a
	 * MediaUri.
	 */
	public void GetPlaybackUri(String RecordingToken, Transport Transport, GetPlaybackUriResultHandler handler) {
		GetPlaybackUriRequest r = new GetPlaybackUriRequest(RecordingToken, Transport, handler);
		r.executeAsync();
	}

	public void GetPlaybackTransports(String RecordingToken, VoidResultHandler handler) {
		GetPlaybackTransportsRequest r = new GetPlaybackTransportsRequest(RecordingToken, handler);
		r.executeAsync();
	}

	/**
	 * The configuration object is the only argument, so whatever it contains is what gets written.
	 */
	public void SetSourceConfiguration(RecordingSourceConfiguration SourceConfiguration, VoidResultHandler handler) {
		SetSourceConfigurationRequest r = new SetSourceConfigurationRequest(SourceConfiguration, handler);
		r.executeAsync();
	}

	public void GetSourceConfiguration(String SourceConfigurationToken, GetSourceConfigurationResultHandler handler) {
		GetSourceConfigurationRequest r = new GetSourceConfigurationRequest(SourceConfigurationToken, handler);
		r.executeAsync();
	}

	public void DeleteSourceConfiguration(String SourceConfigurationToken, VoidResultHandler handler) {
		DeleteSourceConfigurationRequest r = new DeleteSourceConfigurationRequest(SourceConfigurationToken, handler);
		r.executeAsync();
	}

	public void SetRecordingSchedule(RecordingSchedule RecordingSchedule, VoidResultHandler handler) {
		SetRecordingScheduleRequest r = new SetRecordingScheduleRequest(RecordingSchedule, handler);
		r.executeAsync();
	}

	public void GetRecordingSchedule(String SourceConfigurationToken, GetRecordingScheduleResultHandler handler) {
		GetRecordingScheduleRequest r = new GetRecordingScheduleRequest(SourceConfigurationToken, handler);
		r.executeAsync();
	}

	/**
	 * Duration is a String and is sent exactly as given, with no parsing or validation here.
	 */
	public void StartRecording(String RecordingToken, String SourceConfigurationToken, String Duration, VoidResultHandler handler) {
		StartRecordingRequest r = new StartRecordingRequest(RecordingToken, SourceConfigurationToken, Duration, handler);
		r.executeAsync();
	}

	public void StopRecording(String RecordingToken, VoidResultHandler handler) {
		StopRecordingRequest r = new StopRecordingRequest(RecordingToken, handler);
		r.executeAsync();
	}

	/**
	 * Unlike the other typed operations, the reply is parsed one level higher in the document
	 * tree; see CreateSourceConfigurationRequest.
	 */
	public void CreateSourceConfiguration(String SourceToken, RecordingSource RecordingSource, CreateSourceConfigurationResultHandler handler) {
		CreateSourceConfigurationRequest r = new CreateSourceConfigurationRequest(SourceToken, RecordingSource, handler);
		r.executeAsync();
	}

	public void ListSourceConfigurations(Filter Filter, Integer Skip, Integer Take, ListSourceConfigurationsResultHandler handler) {
		ListSourceConfigurationsRequest r = new ListSourceConfigurationsRequest(Filter, Skip, Take, handler);
		r.executeAsync();
	}

	/**
	 * Sends the recording token and the full attributes object together in one call.
	 */
	public void SetRecordingAttributes(String RecordingToken, RecordingAttributes Attributes, VoidResultHandler handler) {
		SetRecordingAttributesRequest r = new SetRecordingAttributesRequest(RecordingToken, Attributes, handler);
		r.executeAsync();
	}

	/**
	 * The block comes back inside the SOAP reply and is loaded from the parsed element, not
	 * fetched over a separate stream.
	 */
	public void DownloadRecordingBlock(String RecordingBlockToken, DownloadRecordingBlockResultHandler handler) {
		DownloadRecordingBlockRequest r = new DownloadRecordingBlockRequest(RecordingBlockToken, handler);
		r.executeAsync();
	}

	public void DeleteRecording(String RecordingToken, VoidResultHandler handler) {
		DeleteRecordingRequest r = new DeleteRecordingRequest(RecordingToken, handler);
		r.executeAsync();
	}

	public void DeleteRecordingBlock(String RecordingBlockToken, VoidResultHandler handler) {
		DeleteRecordingBlockRequest r = new DeleteRecordingBlockRequest(RecordingBlockToken, handler);
		r.executeAsync();
	}

	/**
	 * The upload URI is returned as a plain String, not as a MediaUri.
	 */
	public void GetHttpUploadUri(String RecordingToken, String RecordingSourceToken, GetHttpUploadUriResultHandler handler) {
		GetHttpUploadUriRequest r = new GetHttpUploadUriRequest(RecordingToken, RecordingSourceToken, handler);
		r.executeAsync();
	}

	public void GetHttpDownloadUri(String RecordingToken, GetHttpDownloadUriResultHandler handler) {
		GetHttpDownloadUriRequest r = new GetHttpDownloadUriRequest(RecordingToken, handler);
		r.executeAsync();
	}

	/**
	 * Takes no arguments, so the envelope carries only the empty operation element.
	 */
	class GetCapabilitiesRequest extends ServiceRequest {

		GetCapabilitiesRequest(GetCapabilitiesResultHandler handler) {
			super(handler);
		}

		@Override
		public void executeRequest() throws Exception {

			// buildSoapRequest receives the operation name, the service namespace and the SOAP
			// action, which is the namespace plus a slash plus the operation name. Every request
			// in this class follows that pattern and passes null as the last argument.
			SoapRequest req = buildSoapRequest("GetCapabilities", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/GetCapabilities", null);

			Element method = req.method;


			// Any exception from sending or parsing propagates out of executeRequest, which
			// declares throws Exception, and __result is then not assigned for this call.
			SoapResponse sr = getSoapResponse(req);

			// The body's first child is treated as the operation's response wrapper, and its first
			// child as the payload. If either is missing, the chain throws NullPointerException.
			// If the first child is a text node, such as whitespace, the cast throws
			// ClassCastException.
			Element response = (Element) sr.body.getFirstChild().getFirstChild();

			// loadFrom turns the payload element into the model object that
			// GetCapabilitiesResultHandler casts back.
			__result = Capabilities.loadFrom(response);
		}
	}

	/**
	 * onServiceResult is final, so the cast always runs before user code. Callers subclass this
	 * handler and override onResult, which does nothing by default.
	 */
	public class GetCapabilitiesResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			// If __result holds anything other than a Capabilities object or null, this cast
			// throws ClassCastException.
			onResult((Capabilities) __result);
		}

		protected void onResult(Capabilities result){

		}
	}

	class GetRecordingAttributesRequest extends ServiceRequest {

		/**
		 * Captured at construction so executeRequest can use the caller's value whenever it runs.
		 */
		String RecordingToken;

		GetRecordingAttributesRequest(String RecordingToken, GetRecordingAttributesResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("GetRecordingAttributes", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/GetRecordingAttributes", null);

			Element request = req.method;
			// Written as a RecordingToken child of the operation element.
			addParameter(request, "RecordingToken", RecordingToken);


			SoapResponse sr = getSoapResponse(req);

			Element response = (Element) sr.body.getFirstChild().getFirstChild();

			__result = RecordingAttributes.loadFrom(response);
		}
	}

	public class GetRecordingAttributesResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((RecordingAttributes) __result);
		}

		protected void onResult(RecordingAttributes result){

		}
	}

	class ListRecordingsRequest extends ServiceRequest {

		Filter Filter;
		Integer Skip;
		Integer Take;

		ListRecordingsRequest(Filter Filter, Integer Skip, Integer Take, ListRecordingsResultHandler handler) {
			super(handler);

			this.Filter = Filter;
			this.Skip = Skip;
			this.Take = Take;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("ListRecordings", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/ListRecordings", null);

			Element request = req.method;

			// The Filter object is serialized by WSHelper.addChildNode as a nested Filter element,
			// with a null namespace argument. The scalar Skip and Take go through addParameter
			// instead.
			WSHelper.addChildNode(request, "Filter", null, Filter);

			// Skip and Take are added after Filter, so the three child elements appear in the
			// envelope in the order Filter, Skip, Take.
			addParameter(request, "Skip", Skip);
			addParameter(request, "Take", Take);


			SoapResponse sr = getSoapResponse(req);

			Element response = (Element) sr.body.getFirstChild().getFirstChild();

			// The payload is loaded as a RecordingInformationList, the type
			// ListRecordingsResultHandler casts to.
			__result = RecordingInformationList.loadFrom(response);
		}
	}

	public class ListRecordingsResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((RecordingInformationList) __result);
		}

		protected void onResult(RecordingInformationList result){

		}
	}

	class ListSourcesRequest extends ServiceRequest {

		Filter Filter;
		Integer Skip;
		Integer Take;

		ListSourcesRequest(Filter Filter, Integer Skip, Integer Take, ListSourcesResultHandler handler) {
			super(handler);

			this.Filter = Filter;
			this.Skip = Skip;
			this.Take = Take;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("ListSources", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/ListSources", null);

			Element request = req.method;

			// Builds the same Filter, Skip, Take sequence as ListRecordingsRequest; only the
			// operation name and the result type differ.
			WSHelper.addChildNode(request, "Filter", null, Filter);

			addParameter(request, "Skip", Skip);
			addParameter(request, "Take", Take);


			SoapResponse sr = getSoapResponse(req);

			Element response = (Element) sr.body.getFirstChild().getFirstChild();

			// Parsed as a RecordingSourceList, the type ListSourcesResultHandler casts back.
			__result = RecordingSourceList.loadFrom(response);
		}
	}

	public class ListSourcesResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((RecordingSourceList) __result);
		}

		/**
		 * Empty by default; override to receive the parsed RecordingSourceList.
		 */
		protected void onResult(RecordingSourceList result){

		}

		/**
		 * Hands ListSources errors to the default onError, as the other handlers do, unless a
		 * subclass overrides onError again.
		 */
		@Override
		protected void onError(Exception ex) {
			super.onError(ex);
		}
	}

	class SetUserDataRequest extends ServiceRequest {

		String RecordingToken;
		String UserData;

		SetUserDataRequest(String RecordingToken, String UserData, VoidResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;
			this.UserData = UserData;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("SetUserData", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/SetUserData", null);

			Element request = req.method;
			addParameter(request, "RecordingToken", RecordingToken);
			// RecordingToken is written before UserData, so the elements follow the argument
			// order.
			addParameter(request, "UserData", UserData);


			// The reply is discarded and __result stays unset, so the VoidResultHandler receives
			// no value.
			getSoapResponse(req);

		}
	}

	class GetUserDataRequest extends ServiceRequest {

		String RecordingToken;

		GetUserDataRequest(String RecordingToken, GetUserDataResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("GetUserData", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/GetUserData", null);

			Element request = req.method;
			addParameter(request, "RecordingToken", RecordingToken);


			SoapResponse sr = getSoapResponse(req);

			// The payload element's text is read through WSHelper.getString, with null and false
			// as its extra arguments, and stored as the String that GetUserDataResultHandler casts
			// back.
			__result = WSHelper.getString((Element) sr.body.getFirstChild().getFirstChild(),null,false);
		}
	}

	public class GetUserDataResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			// Expects __result to be a String or null; any other type fails the cast.
			onResult((String) __result);
		}

		protected void onResult(String result){

		}
	}

	class AddLockRequest extends ServiceRequest {

		String RecordingToken;
		Date StartTime;
		Date StopTime;

		AddLockRequest(String RecordingToken, Date StartTime, Date StopTime, VoidResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;
			this.StartTime = StartTime;
			this.StopTime = StopTime;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("AddLock", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/AddLock", null);

			Element request = req.method;
			addParameter(request, "RecordingToken", RecordingToken);
			// StartTime is written before StopTime, so the elements follow the argument order.
			addParameter(request, "StartTime", StartTime);
			addParameter(request, "StopTime", StopTime);


			getSoapResponse(req);

		}
	}

	class RemoveLockRequest extends ServiceRequest {

		String LockToken;

		RemoveLockRequest(String LockToken, VoidResultHandler handler) {
			super(handler);

			this.LockToken = LockToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("RemoveLock", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/RemoveLock", null);

			Element request = req.method;
			// The lock token is the only parameter; no recording token is sent.
			addParameter(request, "LockToken", LockToken);


			getSoapResponse(req);

		}
	}

	class GetLocksRequest extends ServiceRequest {

		String RecordingToken;

		GetLocksRequest(String RecordingToken, VoidResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("GetLocks", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/GetLocks", null);

			Element request = req.method;
			addParameter(request, "RecordingToken", RecordingToken);


			getSoapResponse(req);

		}
	}

	class ListRecordingBlocksRequest extends ServiceRequest {

		Filter Filter;
		Integer Skip;
		Integer Take;

		ListRecordingBlocksRequest(Filter Filter, Integer Skip, Integer Take, ListRecordingBlocksResultHandler handler) {
			super(handler);

			this.Filter = Filter;
			this.Skip = Skip;
			this.Take = Take;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("ListRecordingBlocks", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/ListRecordingBlocks", null);

			Element request = req.method;

			// Uses the same Filter, Skip, Take layout as the other list operations.
			WSHelper.addChildNode(request, "Filter", null, Filter);

			addParameter(request, "Skip", Skip);
			addParameter(request, "Take", Take);


			SoapResponse sr = getSoapResponse(req);

			Element response = (Element) sr.body.getFirstChild().getFirstChild();

			// The payload is loaded as a RecordingBlockInformationList, which
			// ListRecordingBlocksResultHandler casts back.
			__result = RecordingBlockInformationList.loadFrom(response);
		}
	}

	public class ListRecordingBlocksResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((RecordingBlockInformationList) __result);
		}

		protected void onResult(RecordingBlockInformationList result){

		}
	}

	class GetPlaybackUriRequest extends ServiceRequest {

		String RecordingToken;
		Transport Transport;

		GetPlaybackUriRequest(String RecordingToken, Transport Transport, GetPlaybackUriResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;
			this.Transport = Transport;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("GetPlaybackUri", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/GetPlaybackUri", null);

			Element request = req.method;
			addParameter(request, "RecordingToken", RecordingToken);

			// The token is added before the Transport child, so RecordingToken comes first in the
			// envelope.
			WSHelper.addChildNode(request, "Transport", null, Transport);


			SoapResponse sr = getSoapResponse(req);

			Element response = (Element) sr.body.getFirstChild().getFirstChild();

			// Parsed as a MediaUri, the type GetPlaybackUriResultHandler casts back.
			__result = MediaUri.loadFrom(response);
		}
	}

	public class GetPlaybackUriResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((MediaUri) __result);
		}

		protected void onResult(MediaUri result){

		}
	}

	class GetPlaybackTransportsRequest extends ServiceRequest {

		String RecordingToken;

		GetPlaybackTransportsRequest(String RecordingToken, VoidResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("GetPlaybackTransports", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/GetPlaybackTransports", null);

			Element request = req.method;
			addParameter(request, "RecordingToken", RecordingToken);


			getSoapResponse(req);

		}
	}

	class SetSourceConfigurationRequest extends ServiceRequest {

		RecordingSourceConfiguration SourceConfiguration;

		SetSourceConfigurationRequest(RecordingSourceConfiguration SourceConfiguration, VoidResultHandler handler) {
			super(handler);

			this.SourceConfiguration = SourceConfiguration;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("SetSourceConfiguration", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/SetSourceConfiguration", null);

			Element request = req.method;

			// The whole configuration object becomes a single SourceConfiguration child element;
			// no separate token parameter is sent.
			WSHelper.addChildNode(request, "SourceConfiguration", null, SourceConfiguration);


			getSoapResponse(req);

		}
	}

	class GetSourceConfigurationRequest extends ServiceRequest {

		String SourceConfigurationToken;

		GetSourceConfigurationRequest(String SourceConfigurationToken, GetSourceConfigurationResultHandler handler) {
			super(handler);

			this.SourceConfigurationToken = SourceConfigurationToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("GetSourceConfiguration", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/GetSourceConfiguration", null);

			Element request = req.method;
			addParameter(request, "SourceConfigurationToken", SourceConfigurationToken);


			SoapResponse sr = getSoapResponse(req);

			Element response = (Element) sr.body.getFirstChild().getFirstChild();

			// The reply loads into the same RecordingSourceConfiguration type that
			// SetSourceConfiguration sends, so a fetched configuration can be passed back to it.
			__result = RecordingSourceConfiguration.loadFrom(response);
		}
	}

	public class GetSourceConfigurationResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((RecordingSourceConfiguration) __result);
		}

		protected void onResult(RecordingSourceConfiguration result){

		}
	}

	class DeleteSourceConfigurationRequest extends ServiceRequest {

		String SourceConfigurationToken;

		DeleteSourceConfigurationRequest(String SourceConfigurationToken, VoidResultHandler handler) {
			super(handler);

			this.SourceConfigurationToken = SourceConfigurationToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("DeleteSourceConfiguration", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/DeleteSourceConfiguration", null);

			Element request = req.method;
			// Only the token is sent; the reply is discarded.
			addParameter(request, "SourceConfigurationToken", SourceConfigurationToken);


			getSoapResponse(req);

		}
	}

	class SetRecordingScheduleRequest extends ServiceRequest {

		RecordingSchedule RecordingSchedule;

		SetRecordingScheduleRequest(RecordingSchedule RecordingSchedule, VoidResultHandler handler) {
			super(handler);

			this.RecordingSchedule = RecordingSchedule;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("SetRecordingSchedule", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/SetRecordingSchedule", null);

			Element request = req.method;

			// The schedule object becomes a single RecordingSchedule child element.
			WSHelper.addChildNode(request, "RecordingSchedule", null, RecordingSchedule);


			getSoapResponse(req);

		}
	}

	class GetRecordingScheduleRequest extends ServiceRequest {

		String SourceConfigurationToken;

		GetRecordingScheduleRequest(String SourceConfigurationToken, GetRecordingScheduleResultHandler handler) {
			super(handler);

			this.SourceConfigurationToken = SourceConfigurationToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("GetRecordingSchedule", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/GetRecordingSchedule", null);

			Element request = req.method;
			addParameter(request, "SourceConfigurationToken", SourceConfigurationToken);


			SoapResponse sr = getSoapResponse(req);

			Element response = (Element) sr.body.getFirstChild().getFirstChild();

			// The reply loads into the same RecordingSchedule type that SetRecordingSchedule
			// accepts.
			__result = RecordingSchedule.loadFrom(response);
		}
	}

	public class GetRecordingScheduleResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((RecordingSchedule) __result);
		}

		protected void onResult(RecordingSchedule result){

		}
	}

	class StartRecordingRequest extends ServiceRequest {

		String RecordingToken;
		String SourceConfigurationToken;
		String Duration;

		StartRecordingRequest(String RecordingToken, String SourceConfigurationToken, String Duration, VoidResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;
			this.SourceConfigurationToken = SourceConfigurationToken;
			this.Duration = Duration;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("StartRecording", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/StartRecording", null);

			Element request = req.method;
			// The recording token, source configuration token and duration are written in that
			// order, matching the argument order.
			addParameter(request, "RecordingToken", RecordingToken);
			addParameter(request, "SourceConfigurationToken", SourceConfigurationToken);
			addParameter(request, "Duration", Duration);


			getSoapResponse(req);

		}
	}

	class StopRecordingRequest extends ServiceRequest {

		String RecordingToken;

		StopRecordingRequest(String RecordingToken, VoidResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("StopRecording", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/StopRecording", null);

			Element request = req.method;
			// Only the recording token is needed to stop; the reply is discarded.
			addParameter(request, "RecordingToken", RecordingToken);


			getSoapResponse(req);

		}
	}

	class CreateSourceConfigurationRequest extends ServiceRequest {

		String SourceToken;
		RecordingSource RecordingSource;

		CreateSourceConfigurationRequest(String SourceToken, RecordingSource RecordingSource, CreateSourceConfigurationResultHandler handler) {
			super(handler);

			this.SourceToken = SourceToken;
			this.RecordingSource = RecordingSource;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("CreateSourceConfiguration", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/CreateSourceConfiguration", null);

			Element request = req.method;
			// The scalar SourceToken is added before the nested RecordingSource element.
			addParameter(request, "SourceToken", SourceToken);
			WSHelper.addChildNode(request, "RecordingSource", null, RecordingSource);


			SoapResponse sr = getSoapResponse(req);

			// Only one level is taken here. The body's first child itself, the operation's
			// response element, goes to CreateSourceConfigurationResponse.loadFrom, whereas the
			// other typed requests go down to its first child.
			Element response = (Element) sr.body.getFirstChild();

			__result = CreateSourceConfigurationResponse.loadFrom(response);
		}
	}

	public class CreateSourceConfigurationResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((CreateSourceConfigurationResponse) __result);
		}

		protected void onResult(CreateSourceConfigurationResponse result){

		}
	}

	class ListSourceConfigurationsRequest extends ServiceRequest {

		Filter Filter;
		Integer Skip;
		Integer Take;

		ListSourceConfigurationsRequest(Filter Filter, Integer Skip, Integer Take, ListSourceConfigurationsResultHandler handler) {
			super(handler);

			this.Filter = Filter;
			this.Skip = Skip;
			this.Take = Take;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("ListSourceConfigurations", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/ListSourceConfigurations", null);

			Element request = req.method;

			// Same Filter, Skip, Take layout as the other list operations.
			WSHelper.addChildNode(request, "Filter", null, Filter);

			addParameter(request, "Skip", Skip);
			addParameter(request, "Take", Take);


			SoapResponse sr = getSoapResponse(req);

			Element response = (Element) sr.body.getFirstChild().getFirstChild();

			// Parsed as a RecordingSourceConfigurationList, which
			// ListSourceConfigurationsResultHandler casts back.
			__result = RecordingSourceConfigurationList.loadFrom(response);
		}
	}

	public class ListSourceConfigurationsResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((RecordingSourceConfigurationList) __result);
		}

		protected void onResult(RecordingSourceConfigurationList result){

		}
	}

	class SetRecordingAttributesRequest extends ServiceRequest {

		String RecordingToken;
		RecordingAttributes Attributes;

		SetRecordingAttributesRequest(String RecordingToken, RecordingAttributes Attributes, VoidResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;
			this.Attributes = Attributes;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("SetRecordingAttributes", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/SetRecordingAttributes", null);

			Element request = req.method;
			addParameter(request, "RecordingToken", RecordingToken);

			// The token goes in as a scalar parameter before the Attributes object, which is
			// written as a nested element.
			WSHelper.addChildNode(request, "Attributes", null, Attributes);


			getSoapResponse(req);

		}
	}

	class DownloadRecordingBlockRequest extends ServiceRequest {

		String RecordingBlockToken;

		DownloadRecordingBlockRequest(String RecordingBlockToken, DownloadRecordingBlockResultHandler handler) {
			super(handler);

			this.RecordingBlockToken = RecordingBlockToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("DownloadRecordingBlock", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/DownloadRecordingBlock", null);

			Element request = req.method;
			addParameter(request, "RecordingBlockToken", RecordingBlockToken);


			SoapResponse sr = getSoapResponse(req);

			Element response = (Element) sr.body.getFirstChild().getFirstChild();

			// The block is built from the payload element of the already parsed reply, so its
			// whole content arrives within the SOAP response.
			__result = RecordingBlock.loadFrom(response);
		}
	}

	public class DownloadRecordingBlockResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((RecordingBlock) __result);
		}

		protected void onResult(RecordingBlock result){

		}
	}

	class DeleteRecordingRequest extends ServiceRequest {

		String RecordingToken;

		DeleteRecordingRequest(String RecordingToken, VoidResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("DeleteRecording", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/DeleteRecording", null);

			Element request = req.method;
			// The reply is discarded, so the handler learns only whether the call completed.
			addParameter(request, "RecordingToken", RecordingToken);


			getSoapResponse(req);

		}
	}

	class DeleteRecordingBlockRequest extends ServiceRequest {

		String RecordingBlockToken;

		DeleteRecordingBlockRequest(String RecordingBlockToken, VoidResultHandler handler) {
			super(handler);

			this.RecordingBlockToken = RecordingBlockToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("DeleteRecordingBlock", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/DeleteRecordingBlock", null);

			Element request = req.method;
			// Identified by the block token alone, the same token type DownloadRecordingBlock
			// takes.
			addParameter(request, "RecordingBlockToken", RecordingBlockToken);


			getSoapResponse(req);

		}
	}

	public class UploadRecordingResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			// Casts __result to UploadRecordingResponse before passing it on; override onResult to
			// receive it.
			onResult((UploadRecordingResponse) __result);
		}

		protected void onResult(UploadRecordingResponse result){

		}
	}

	class GetHttpUploadUriRequest extends ServiceRequest {

		String RecordingToken;
		String RecordingSourceToken;

		GetHttpUploadUriRequest(String RecordingToken, String RecordingSourceToken, GetHttpUploadUriResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;
			this.RecordingSourceToken = RecordingSourceToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("GetHttpUploadUri", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/GetHttpUploadUri", null);

			Element request = req.method;
			addParameter(request, "RecordingToken", RecordingToken);
			// RecordingToken is written before RecordingSourceToken, matching the argument order.
			addParameter(request, "RecordingSourceToken", RecordingSourceToken);


			SoapResponse sr = getSoapResponse(req);

			// The URI is the text of the payload element, read the same way GetUserData reads its
			// string.
			__result = WSHelper.getString((Element) sr.body.getFirstChild().getFirstChild(),null,false);
		}
	}

	public class GetHttpUploadUriResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			onResult((String) __result);
		}

		protected void onResult(String result){

		}
	}

	class GetHttpDownloadUriRequest extends ServiceRequest {

		String RecordingToken;

		GetHttpDownloadUriRequest(String RecordingToken, GetHttpDownloadUriResultHandler handler) {
			super(handler);

			this.RecordingToken = RecordingToken;

		}

		@Override
		public void executeRequest() throws Exception {

			SoapRequest req = buildSoapRequest("GetHttpDownloadUri", "http://www.axis.com/webservice/storage", "http://www.axis.com/webservice/storage/GetHttpDownloadUri", null);

			Element request = req.method;
			addParameter(request, "RecordingToken", RecordingToken);


			SoapResponse sr = getSoapResponse(req);

			// Returns the download URI as a plain String taken from the payload element's text.
			__result = WSHelper.getString((Element) sr.body.getFirstChild().getFirstChild(),null,false);
		}
	}

	public class GetHttpDownloadUriResultHandler extends ResultHandler {

		@Override
		protected final void onServiceResult() {
			// Expects __result to be a String or null; any other type fails the cast.
			onResult((String) __result);
		}

		protected void onResult(String result){

		}
	}



	/**
	 * AuthScope with a null host and ANY_PORT matches every host and port, so these credentials
	 * are offered to any server this client contacts. Calling this again with the same scope
	 * replaces the earlier pair.
	 */
	public void SetAuthenticationCredentials(String username,String password){
		this.GetHttpClient().getCredentialsProvider().setCredentials(
				new AuthScope (null, AuthScope.ANY_PORT),
				new UsernamePasswordCredentials (username, password));
		// Turns off the Expect: 100-continue handshake, so a POST body is sent at once instead of
		// after waiting for an interim reply from the server.
		this.GetHttpClient().getParams ().setParameter ("http.protocol.expect-continue", Boolean.FALSE);
	}

	/**
	 * Delegates to the inherited setUrl. setClientInfo uses setBaseUrl instead, and how the two
	 * settings combine is handled by the inherited code.
	 */
	public void setActionUrl(String url){
		super.setUrl(url);
	}

	/**
	 * Adds an rtsp entry to the HTTP client's scheme registry, using a plain socket factory and
	 * 50034 as that scheme's default port. URIs with that scheme can then be opened through the
	 * same connection manager.
	 */
	public void registerRtspScheme(){
		SchemeRegistry registry = GetHttpClient().getConnectionManager().getSchemeRegistry();
		Scheme scheme = new Scheme("rtsp", new PlainSocketFactory(), 50034);
		registry.register(scheme);
	}

	public void releaseConnection(){
		// Closes only pooled connections whose keep-alive time has expired; connections that are
		// idle but not expired, and those in use, stay open.
		this.GetHttpClient().getConnectionManager().closeExpiredConnections();
	}
}
