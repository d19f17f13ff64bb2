package com.aspose.email;

/**
 * One header as written: its name and its raw (still encoded) value.
 */
public class MimeHeader
{
	private final String name;
	private final String rawContent;

	public MimeHeader(String name, String rawContent)
	{
		this.name = name;
		this.rawContent = rawContent;
	}

	public String getName()
	{
		return name;
	}

	public String getRawContent()
	{
		return rawContent;
	}

	/**
	 * The value with its encoded words decoded.
	 */
	public String getValue()
	{
		return MimeEncodingHelper.decodeWords(MimeEncodingHelper.unfold(rawContent));
	}
}
