package com.lanvirel.acs.utilities;

import java.util.regex.Pattern;

/**
 * Splits a text into the tokens between occurrences of a delimiter.
 */
public class TheStringTokenizer
{
	private String text;
	private String delimiter;

	public TheStringTokenizer(String text, String delimiter)
	{
		this.text = text;
		this.delimiter = delimiter;
	}

	/**
	 * The delimiter is taken literally, not as a pattern. Tokens between two adjacent delimiters
	 * are empty strings; trailing empty tokens are dropped.
	 */
	public String[] getTokens()
	{
		return text.split(Pattern.quote(delimiter));
	}
}
