package com.lanvirel.acs.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.codehaus.groovy.grails.validation.routines.UrlValidator;

public class Utils 
{
	private static final String TAG = "Utils";
	
	/**
	 * Logs a message as INFO
	 */
	public static void LOG(String source, Object msg)
	{
		// msg must be non-null because toString() is called on it. The same applies to the other
		// LOG methods.
		Log.i(source, msg.toString());
	}
	
	/**
	 * Logs a message as WARNING
	 */
	public static void LOG_WARNING(String source, Object msg)
	{
		Log.w(source, msg.toString());
	}
	
	/**
	 * Logs a message as ERROR
	 */
	public static void LOG_ERROR(String source, Object msg)
	{
		Log.e(source, msg.toString());
	}
	
	/**
	 * Logs a message as DEBUG
	 */
	public static void LOG_DEBUG(String source, Object msg)
	{
		Log.d(source, msg.toString());
	}

	/**
	 * Determines whether a file, contained in application internal storage, exists or not
	 */
	public static boolean fileExists(Context context, String filename)
	{
		boolean fileExists = false;	
		// Only names in the app's private files directory are checked, and the match is exact.
		String[] fileList = context.fileList();
		for (String file : fileList)
		{
			if(file.equals(filename)) 
			{
				fileExists = true;
				break;
			}
		}		
		return fileExists;
	}
	
	/**
	 * Validates the url entered during setup
	 */
	public static boolean isValidUrl(String urlAddress)
	{
		boolean isValidUrl = true; // default
		String[] schemes = { "http", "https" };		
		UrlValidator urlValidator = new UrlValidator(schemes);
		urlAddress = Constants.HTTP_PROTOCOL + urlAddress;
		if(urlValidator.isValid(urlAddress))
		{
			isValidUrl = true;
			LOG_DEBUG(TAG, "url is valid");
		}
		else
		{
			isValidUrl = false;
			LOG_DEBUG(TAG, "url is invalid");
		}
		return isValidUrl;
	}
	
	/**
	 * Checks whether a string object is null or empty
	 */
	public static boolean isNullOrEmpty(String string)
	{
		return((string == null) || (string.length() == 0));
	}
	
	/**
	 * Returns a string containing the current date and time
	 */
	public static String getDateTime()
	{
		Date date = new Date();
		// A new formatter is built on each call with the default locale. For 2:05:09 pm, the time
		// part is "14-05-09".
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd:HH-mm-ss");
		return simpleDateFormat.format(date);
	}
	
	/**
	 * Splits the text into tokens using the given delimiter
	 */
	public static String[] getTokens(String text, String delimiter)
	{
		TheStringTokenizer tokenizer = new TheStringTokenizer(text, delimiter);
		return tokenizer.getTokens();		
	}
    
	/**
	 * Returns the index of the first occurrence of pattern within the max bytes
	 * of source starting at pos, or -1 if it is not found
	 */
	public static int Find(byte[] source, byte[] pattern, int pos, int max)
	{
		// Requires a non-empty pattern and pos + max <= source.length. For example, source "xxab",
		// pattern "ab", pos 0 and max 4 returns 2.
		int pattern_len = pattern.length;
	    for(;max>=pattern_len;)
	    {
	    	// Only start positions where the whole pattern still fits inside the window are
	    	// searched.
	    	int c = searchByte(source, pattern[0], pos, max-pattern_len+1);
	      if(c==-1)
	    	  return -1;
	        int i;
	      int p=c;
	      for(i=0; i<pattern_len; i++,p++)
	         if(source[p] != pattern[i])
	        	 break;
	      if(i == pattern_len)
	        return c;
	      // Shrinks the window by the bytes consumed up to and including c, then resumes just
	      // after c. For example, pos 0 and c 3 reduce max by 4 and set pos to 4.
	      max=max-(c-pos+1);
	      pos=c+1;
	    }
	  return -1;
	}
	
	/**
	 * Returns the index of the first byte equal to first within the max bytes
	 * of source starting at pos, or -1 if there is none
	 */
	public static int searchByte(byte[] source, byte first, int pos, int max)
	{
		int result = -1;
		// Scans pos up to pos + max - 1. When max <= 0, it returns -1 without reading.
		for(int i = pos; i < pos + max; i++)
		{
			if(source[i] == first)
			{
				result = i;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Returns current date as a String
	 */
	public static String getCurrentDateTimeAsString()
	{
		// Returns the date only, in the default locale's format.
		return DateFormat.getDateInstance().format(new Date());
	}
	
	/**
	 * Returns current date moved by the specified amount of days as a String
	 */
	public static String getCurrentDateTimeMinusDays(int days)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// days is added, so pass -7 for a week ago.
		calendar.add(Calendar.DAY_OF_YEAR, days);
		return DateFormat.getDateInstance().format(calendar.getTime());
	}
	
	/**
	 * Saves the list of list view images to file
	 */
	public static void persistListViewImages(Context context, ArrayList<Bitmap> listViewImages)
	{
		LOG_DEBUG(TAG, "Persisting list view images");
		FileOutputStream fos = null;
		ObjectOutputStream objectOutputStream = null;
		try
		{
			// Get access to application internal storage
			fos = context.openFileOutput(Constants.LIST_VIEW_IMAGES, Context.MODE_PRIVATE);
			objectOutputStream = new ObjectOutputStream(fos);
			
			// serialize the images before saving out
			objectOutputStream.writeObject(serializeObject(listViewImages));
			LOG_DEBUG(TAG, "Images persisted!");
		}
		catch(FileNotFoundException fileNotFoundException)
		{
			LOG_ERROR(TAG, fileNotFoundException.getMessage());
		}
		catch(IOException ioException)
		{
			LOG_ERROR(TAG, ioException.getMessage());
		}
		finally
		{
			try
			{
				if(objectOutputStream != null)
				{
					objectOutputStream.flush();
					objectOutputStream.close();
				}
				if(fos != null)
				{
					fos.flush();
					fos.close();
				}
			}
			catch(IOException exception)
			{
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads any list view images that were previously saved to the given file
	 */
	public static ArrayList<Bitmap> LoadListViewImagesFromSavedState(Context context, String filename)
	{
		FileInputStream fis = null;
		ObjectInputStream objectInputStream = null;
		// Stays null when the file is missing, when it holds null, or when any read fails.
		ArrayList<Bitmap> listViewImages = null;
		if(fileExists(context, filename))
		{
			LOG_DEBUG(TAG, "Attempting to load list view images");
			try
			{
				// Get access to application internal storage
				fis = context.openFileInput(filename);				
				objectInputStream = new ObjectInputStream(fis);

				final Object object = objectInputStream.readObject();

				if(object != null)
				{
					byte[] imageBytes = (byte[])object;
					Object images = deserializeObject(imageBytes);
					// Unchecked cast; a file holding any other type fails here with
					// ClassCastException, which is not caught.
					listViewImages = (ArrayList<Bitmap>)images;
				}				
				LOG_DEBUG(TAG, "List view images loaded!");				
			}
			catch(StreamCorruptedException streamCorruptedException)
			{
				streamCorruptedException.printStackTrace();
			}
			catch(FileNotFoundException fileNotFoundException)
			{
				fileNotFoundException.printStackTrace();
			}
			catch(IOException ioException)
			{
				ioException.printStackTrace();
			}
			catch(ClassNotFoundException classNotFoundException)
			{
				classNotFoundException.printStackTrace();
			}
			finally
			{
				try
				{
					if(fis != null)
					{
						fis.close();
					}
					if(objectInputStream != null)
					{
						objectInputStream.close();
					}
				}
				catch(IOException exception)
				{
					exception.printStackTrace();
				}
			}
		}
		else
		{
			LOG_WARNING(TAG, "ListViewImages file does not exist.");
		}
		return listViewImages;
	}
	
	/**
	 * Serializes an object to a byte array, or returns null on failure
	 */
	public static byte[] serializeObject(Object object)
	{
	    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();   
	    try
	    {   
	        ObjectOutput objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);   
	        objectOutputStream.writeObject(object);   
	        // Closing flushes the ObjectOutputStream's internal buffer; calling toByteArray before
	        // that could return incomplete data.
	        objectOutputStream.close();   
	        return byteArrayOutputStream.toByteArray();   
	    }
	    catch (IOException ioException)
	    {   
	        Log.e("serializeObject", "error", ioException);   
	    }
	    
	    return null;
	}
	
	/**
	 * Returns an object after deserialization, or null on failure
	 */
	public static Object deserializeObject(byte[] bytes)
	{   
	    try
	    {   
	        ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));   
	        Object object = objectInputStream.readObject();   
	        objectInputStream.close();   
	        return object;   
	    }
	    catch (ClassNotFoundException classNotFoundException)
	    {   
	        Log.e("deserializeObject", "class not found error", classNotFoundException);   
	    }
	    catch (IOException ioException)
	    {   
	        Log.e("deserializeObject", "io error", ioException);   
	    }
	    
	    return null;   
	}

}
