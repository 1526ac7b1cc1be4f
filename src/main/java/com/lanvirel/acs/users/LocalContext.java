/*
 * Keeps one shared instance in a static field, holding the client connection details and a
 * logged-out flag. It writes those details to the app-private file that ClientInfo reads back.
 * restoreContext must be called first, because it sets the static Context that persistence and the
 * file check use. The instance accessors read and write the fields of the static instance, not
 * those of the object they are called on.
 */
package com.lanvirel.acs.users;

import android.content.Context;

import com.lanvirel.acs.utilities.Constants;
import com.lanvirel.acs.utilities.Utils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class LocalContext
{
	private boolean loggedOut;
	private ClientInfo clientInfo;
	
	private static LocalContext localContext;
	private static Context context;
	
	/**
	 * On the first call this creates an empty instance without reading the file. On later calls it
	 * reloads ClientInfo from the file and replaces the held one only when loading succeeds.
	 */
	public static LocalContext restoreContext(Context appContext)
	{
		context = appContext;
		
        if (isContextEmpty())
        {
        	localContext = new LocalContext();
        }
        else
        {
        	ClientInfo clientInfo = new ClientInfo(context);
            if (clientInfo.loadFromSavedState(Constants.CLIENT_INFO_FILE))
            {
            	localContext.setClientInfo(clientInfo);
            }
        }
        
        return localContext;
	}

    private static boolean isContextEmpty() {
		return localContext == null;
	}

	public void persistClientInfo()
	{
		Utils.LOG_DEBUG(getClass().getSimpleName(), "Persisting ClientInfo data");
		FileOutputStream fos = null;
		ObjectOutputStream os = null;
		try {
			// MODE_PRIVATE overwrites any earlier file, so each call replaces the saved state.
			fos = context.openFileOutput(Constants.CLIENT_INFO_FILE, Context.MODE_PRIVATE);
			os = new ObjectOutputStream(fos);
			os.writeObject(localContext.getClientInfo());
		} catch (FileNotFoundException e) {
			Utils.LOG_ERROR(getClass().getSimpleName(), e.getMessage());
		} catch (IOException e) {
			Utils.LOG_ERROR(getClass().getSimpleName(), e.getMessage());
		} finally {
			try {
				if (os != null)
				{
					os.flush();
					os.close();
				}
				if (fos != null)
				{
					fos.flush();
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public ClientInfo getClientInfo() {
		return localContext.clientInfo;
	}

	public void setClientInfo(ClientInfo clientInfo) {
		localContext.clientInfo = clientInfo;
	}
	
	public boolean clientInfoExists()
	{
		// Needs both an in-memory ClientInfo and the saved file, so either one alone gives false.
		return localContext.clientInfo != null && Utils.fileExists(context, Constants.CLIENT_INFO_FILE);
	}

	public void setLoggedOut(boolean loggedOut) {
		localContext.loggedOut = loggedOut;
	}

	public boolean isLoggedOut() {
		return localContext.loggedOut;
	}
}
