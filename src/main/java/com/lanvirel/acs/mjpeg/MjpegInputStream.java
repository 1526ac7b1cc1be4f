package com.lanvirel.acs.mjpeg;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The input stream of an MJPEG connection.
 */
public class MjpegInputStream extends FilterInputStream
{
	public MjpegInputStream(InputStream in)
	{
		super(in);
	}
}
