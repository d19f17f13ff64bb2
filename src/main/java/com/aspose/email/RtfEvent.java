package com.aspose.email;

/**
 * One token a ParseNode scanned from RTF text: its kind (the scanner's token flags: 805306368
 * characters, 134217728 spaces, 536870912 other white space, 671088640 non-breaking spaces) and
 * the characters it covers.
 */
class RtfEvent
{
	private long kind;
	private char[] chars;
	private int offset;
	private int length;

	void set(long kind, char[] chars, int offset, int length)
	{
		this.kind = kind;
		this.chars = chars;
		this.offset = offset;
		this.length = length;
	}

	long kind()
	{
		return kind;
	}

	/**
	 * How many characters (spaces, breaks) the token stands for.
	 */
	int count()
	{
		return length;
	}

	char[] chars()
	{
		return chars;
	}

	int offset()
	{
		return offset;
	}

	int length()
	{
		return length;
	}
}
