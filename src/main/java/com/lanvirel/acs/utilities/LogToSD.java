/*
 * Appends timestamped lines to log.txt in a "Cam Station" folder on external storage, creating the
 * folder when absent. Each writeToFile call opens the file in append mode, writes the text as
 * shaped by getFormattedOutput, then flushes and closes it; getFormattedOutput also echoes the
 * line to the info log.
 */
package com.lanvirel.acs.utilities;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class LogToSD 
{
	private static PrintWriter outFile = null;
	private static final String TAG = "LogToSD";
	private static StringBuilder outputBuilder;
	
	public static void writeToFile(String textToWrite)
	{
		try
		{
			File root = Environment.getExternalStorageDirectory();
			// If external storage is not writable, nothing is written and no error is logged.
			if(root.canWrite())
			{
				String logDirectoryName = root + "/Cam Station";
				File logDirectory = new File(logDirectoryName);
				if(!logDirectory.exists())
				{
					logDirectory.mkdir();
				}
				
				File logFile = new File(logDirectory, "log.txt");
				FileWriter logWriter = new FileWriter(logFile, true);				
				outFile = new PrintWriter(logWriter);
				outFile.write(getFormattedOutput(textToWrite));
				outFile.flush();
				outFile.close();
			}
		}
		catch(IOException exception)
		{
			Utils.LOG_ERROR(TAG, "Could not write to file: " + exception.getMessage());
		}
	}
	
	public static String getFormattedOutput(String textToWrite)
	{
		// For text "start" the result is " | <date-time> | start | ", with the date-time from
		// Utils.getDateTime.
		outputBuilder = new StringBuilder();
		outputBuilder.append(" | ");
		// append the date and time
		outputBuilder.append(Utils.getDateTime());
		outputBuilder.append(" | ");
		// append the text to write
		outputBuilder.append(textToWrite);
		outputBuilder.append(" | ");
		Utils.LOG(TAG, outputBuilder.toString());
		return outputBuilder.toString();
	}
	
}
