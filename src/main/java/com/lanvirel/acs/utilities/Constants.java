/*
 * Shared compile-time values for the camera client: tab indexes, file names, paging defaults, URL
 * pieces for camera parameter and control requests, media and timeout defaults, swipe thresholds,
 * and web service namespaces. Four nested enums pair each constant with the exact string it
 * carries, which callers read through a getter.
 */
package com.lanvirel.acs.utilities;

public class Constants 
{
	// client constants
	public static final int MAX_CAMERAS 			= 100;	
	public static final int GRID_TAB 				= 1;
	public static final int LIST_TAB 				= 0;	
	public static final int WIDTH_FOUR_EIGHTY 		= 480;
	public static final int WIDTH_THREE_TWENTY		= 320;
	public static final String LIST_VIEW_IMAGES 	= "ListViewImages";	
	public static final String LOG_FILE 			= "Log.txt";
	public static final String CLIENT_INFO_FILE 	= "ClientInfo";
	/**
	 * Paging defaults start at item 0 and take 100 items, the same value as MAX_CAMERAS.
	 */
	public static final int SKIP_DEFAULT 			= 0;
	public static final int TAKE_DEFAULT 			= 100;
	/**
	 * Protocol prefixes include the "://" separator so a host can follow directly;
	 * Utils.isValidUrl prepends HTTP_PROTOCOL this way before validating.
	 */
	public static final String HTTP_PROTOCOL 		= "http://";
	public static final String RTSP_PROTOCOL 		= "rtsp://";
	/**
	 * Path and query go after protocol and host, and several parameter groups are requested at
	 * once as a comma-separated list.
	 */
	public static final String PROPERTIES_URI 		= "/axis-cgi/view/param.cgi?action=list&group=Properties,Output,PTZ,IOPort,Network.RTSP";	
	
	// cam controls
	public static final String PAN_LEFT 			= "move=left";
	public static final String PAN_RIGHT 			= "move=right";
	public static final String TILT_UP 				= "move=up";
	public static final String TILT_DOWN 			= "move=down";
	public static final String ZOOM_IN 				= "zoom=1000";
	public static final String ZOOM_OUT 			= "zoom=-1000";
	
	// media profile constants
	public static final int DEFAULT_COMPRESSION 	= 30;
	public static final float DEFAULT_FRAME_RATE 	= 2;
	/**
	 * The default ports sit one apart: HTTP on 50333, RTSP on 50334.
	 */
	public static final int DEFAULT_RTSP_PORT 		= 50334;
	public static final int DEFAULT_HTTP_PORT 		= 50333;
	
	// connection constants
	public static final int TIME_OUT_CONNECTION 	= 10000;
	public static final int TIME_OUT_SOCKET 		= 10000;
	
	// formats
	public static final String JPEG 				= "JPEG";
	public static final String H264 				= "H264";
	
	// on fling types
	public static final int SWIPE_MIN_DISTANCE 			= 100;
	public static final int SWIPE_MAX_OFF_PATH 			= 350;
	public static final int SWIPE_THRESHOLD_VELOCITY 	= 100;
	
	/**
	 * Each constant stores a width-by-height string, such as "320x240" for THREE_TWENTY_TWO_FORTY,
	 * which getResolution returns unchanged.
	 */
	public enum Resolutions
	{
		THREE_TWENTY_TWO_FORTY		("320x240"),
		THREE_TWENTY_TWO_HUNDRED	("320x200"),
		THREE_TWENTY_ONE_EIGHTY		("320x180"),
		TWO_FORTY_ONE_SIXTY			("240x160"),
		TWO_FORTY_ONE_EIGHTY		("240x180"),
		ONE_SEVEN_SIX_ONE_FOUR_FOUR	("176x144");
		
		/**
		 * The empty initializer is always replaced by the constructor argument.
		 */
		private String resolution = "";
		Resolutions(String resolution)
		{
			this.resolution = resolution;
		}
		public String getResolution()
		{
			return resolution;
		}
	}
	
	/**
	 * Upper-case protocol names, distinct from the lower-case URL prefixes above.
	 */
	public enum TransportProtocol
	{
		UDP 	("UDP"),
		TCP 	("TCP"),
		RTSP 	("RTSP"),
		RTSPS 	("RTSPS"),
		HTTP 	("HTTP"),
		HTTPS 	("HTTPS");
		
		private String protocol = "";
		TransportProtocol(String protocol)
		{
			this.protocol = protocol;
		}
		public String getProtocol()
		{
			return protocol;
		}
	}
	
	/**
	 * ACS namespaces
	 */
	public static final String CAMERA_STATION_NAMESPACE 	= "http://www.axis.com/webservice/CameraStation";
	/**
	 * Service paths are relative with no leading slash, while the namespace is a full URL.
	 */
	public static final String DEVICE_MANAGEMENT 			= "webservice/CameraStation/DeviceManagement";
	public static final String MEDIA_CONFIGURATION 			= "webservice/CameraStation/MediaConfiguration";
	public static final String MEDIA_STORAGE 				= "webservice/CameraStation/MediaStorage";
	
	/**
	 * Storage namespaces
	 */
	public static final String STORAGE_NAMESPACE 			= "http://www.axis.com/webservice/Storage/";	
	public static final String STORAGE_BASIC 				= "webservice/Storage/StorageBasic";
	public static final String STORAGE_SCHEDULER 			= "webservice/Storage/StorageScheduler";
	public static final String STORAGE_PLAYBACK 			= "webservice/Storage/StoragePlayback";
	
	public enum FilterOperand
	{
		SOURCE_TOKEN	("SourceToken"),
		START_TIME		("StartTime"),
		STOP_TIME		("StopTime");
		
		private String operand = "";
		FilterOperand(String operand) 
		{
			this.operand = operand;
		}
		public String getOperand()
		{
			return operand;
		}
	}
	
	/**
	 * NOT_EQUALS carries "NotEqual" without a trailing s, so use getOperator rather than the
	 * constant name.
	 */
	public enum FilterOperator
	{
		EQUALS			("Equals"),
		NOT_EQUALS		("NotEqual");
		
		private String operator = "";
		FilterOperator(String operator) 
		{
			this.operator = operator;
		}
		public String getOperator()
		{
			return operator;
		}
	}
	
}
