/*
 * Holds a server's connection details (host, port, login name, password) and the HTTP base
 * addresses built from them. It can also restore them from a file in app-private storage written
 * by Java serialization. The full constructor builds both HTTP addresses once from host and port,
 * while the RTSP address is rebuilt on every call. Because the context is transient, a restored
 * object is never used directly; its data fields are copied into the instance that holds a live
 * context.
 */
package com.lanvirel.acs.users;

import android.content.Context;

import com.lanvirel.acs.utilities.Constants;
import com.lanvirel.acs.utilities.Utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

public class ClientInfo implements Serializable
{
	/**
	 * Transient because a Context cannot be written by Java serialization, so the object read back
	 * in loadFromSavedState carries a null context.
	 */
	private transient Context context;
	
	private String ipAddress;
	private int port;
	private String username;
	private String password;
	
	/**
	 * Stored, not recomputed: they come from the builders in the full constructor or from the
	 * saved object, and later calls to setIpAddress or setPort do not refresh them.
	 */
	private String baseUri;
	private String baseStreamUri;
	
	/**
	 * Leaves every connection field null or zero, ready to be filled by loadFromSavedState.
	 */
	public ClientInfo(Context context)
	{
		setContext(context);
	}

	public ClientInfo(Context context, String ipAddress, int port, String loginName, String password)
	{
		setContext(context);
		setIpAddress(ipAddress);
		setPort(port);
		setUserName(loginName);
		setPassword(password);
		// Must come after setIpAddress and setPort, because the builders read those fields.
		setBaseUri(buildBaseUri());
		setBaseStreamUri(buildBaseStreamUri());
	}
	
	public boolean loadFromSavedState(String filename)
	{
		if (Utils.fileExists(context, filename))
		{
			Utils.LOG_DEBUG(getClass().getSimpleName(), "Attempting to load ClientInfo");
			
			FileInputStream fis = null;
			ObjectInputStream is = null;
			
			try {
				fis = context.openFileInput(filename);
				is = new ObjectInputStream(fis);
				// Only data fields are copied from the read object, so this instance keeps its own
				// live context.
				ClientInfo clientInfo = (ClientInfo) is.readObject();
				setIpAddress(clientInfo.getIpAddress());
				setPort(clientInfo.getPort());
				setUserName(clientInfo.getUserName());
				setPassword(clientInfo.getPassword());
				setBaseUri(clientInfo.getBaseUri());
				setBaseStreamUri(clientInfo.getBaseStreamUri());
				return true;
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				// Runs after the return in the try as well as after any caught exception, so the
				// streams are closed either way.
				try {
					if (fis != null)
						fis.close();
					if (is != null)
						is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Reached only when reading the file threw. The fields keep their previous values.
			return false;
		}
		else
		{
			Utils.LOG_WARNING(getClass().getSimpleName(), "ClientInfo file does not exist.");
			return false;
		}
	}
	
	/**
	 * Returns true whether or not a file existed to delete; only the log message differs.
	 */
	public boolean deletePersistedState()
	{
		String filename = Constants.CLIENT_INFO_FILE;
		if (Utils.fileExists(context, filename))
		{
			context.deleteFile(filename);
			Utils.LOG_DEBUG(getClass().getSimpleName(), "Deleted persisted client info state.");
		}
		else
			Utils.LOG_WARNING(getClass().getSimpleName(), "Failed to delete the persisted client info state.");
		
		return true;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUserName() {
		return username;
	}

	public void setUserName(String userName) {
		this.username = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getBaseUri() {
		return baseUri;
	}

	public void setBaseUri(String baseUri) {
		this.baseUri = baseUri;
	}

	public String getBaseStreamUri() {
		return baseStreamUri;
	}

	public void setBaseStreamUri(String baseStreamUri) {
		this.baseStreamUri = baseStreamUri;
	}
	
	/**
	 * Unlike the two HTTP addresses, this one reflects the current ipAddress and port every time.
	 */
	public String getBaseRTSPStreamUri()
	{
		return buildBaseRTSPStreamUri();
	}
	
	private String buildBaseUri()
	{
		StringBuilder uri = new StringBuilder();
		uri.append(Constants.HTTP_PROTOCOL);
		uri.append(ipAddress + ":");
		uri.append(port + "/");

		Utils.LOG_DEBUG(getClass().getSimpleName(), "Base Uri: " + uri.toString());
		return uri.toString();
	}
	
	private String buildBaseStreamUri()
	{
		StringBuilder uri = new StringBuilder();
		uri.append(Constants.HTTP_PROTOCOL);
		uri.append(ipAddress + ":");
		// Java evaluates port + 1 as integer addition before the concatenation, so port 8080 gives
		// "8081/", not "80801/".
		uri.append(port + 1 + "/");
		
		Utils.LOG_DEBUG(getClass().getSimpleName(), "Base Stream Uri: " + uri.toString());
		return uri.toString();
	}
	
	private String buildBaseRTSPStreamUri()
	{
		StringBuilder uri = new StringBuilder();
		uri.append(Constants.RTSP_PROTOCOL);
		uri.append(ipAddress + ":");
		uri.append(port + 1 + "/");
		
		Utils.LOG_DEBUG(getClass().getSimpleName(), "Base Stream Uri: " + uri.toString());
		return uri.toString();
	}
}
