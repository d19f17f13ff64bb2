package com.aspose.email;

import com.aspose.email.ms.System.FormatException;

/**
 * The value of a Content-Type header (RFC 2045, 5.1): a media type "type/subtype" and its
 * parameters, such as charset, boundary and name.
 */
public class ContentType
{
	private String mediaType = "application/octet-stream";
	private HeaderParameterCollection parameters = new HeaderParameterCollection();

	public ContentType()
	{
	}

	/**
	 * Parses a header value such as "text/plain; charset=utf-8"; throws FormatException if it
	 * has no "type/subtype".
	 */
	public ContentType(String contentType)
	{
		setMediaType(HeaderParser.readParameters(contentType, parameters));
	}

	/**
	 * "type/subtype" as written, without parameters.
	 */
	public String getMediaType()
	{
		return mediaType;
	}

	public void setMediaType(String value)
	{
		String trimmed = value == null ? "" : value.trim();
		int slash = trimmed.indexOf('/');
		if (slash <= 0 || slash == trimmed.length() - 1)
		{
			throw new FormatException("The specified content type is invalid.");
		}
		mediaType = trimmed;
	}

	/**
	 * True for any "multipart/..." type.
	 */
	boolean isMultipart()
	{
		return mediaType.toLowerCase().startsWith("multipart/");
	}

	/**
	 * True if the media type is mediaType, ignoring case.
	 */
	boolean isMediaType(String mediaType)
	{
		return this.mediaType.equalsIgnoreCase(mediaType);
	}

	public HeaderParameterCollection getParameters()
	{
		return parameters;
	}

	public String getBoundary()
	{
		return HeaderParser.getParameter(parameters, "boundary");
	}

	public void setBoundary(String value)
	{
		HeaderParser.setParameter(parameters, "boundary", value);
	}

	public String getCharSet()
	{
		return HeaderParser.getParameter(parameters, "charset");
	}

	public void setCharSet(String value)
	{
		HeaderParser.setParameter(parameters, "charset", value);
	}

	/**
	 * The name parameter as written; an encoded word stays encoded (Attachment.getName decodes
	 * it).
	 */
	public String getName()
	{
		return HeaderParser.getParameter(parameters, "name");
	}

	public void setName(String value)
	{
		HeaderParser.setParameter(parameters, "name", value);
	}

	ContentType copy()
	{
		ContentType copy = new ContentType();
		copy.mediaType = mediaType;
		copy.parameters.putAll(parameters);
		return copy;
	}

	/**
	 * The header value: the media type, then each parameter as '; name="value"'.
	 */
	@Override
	public String toString()
	{
		return writeParameters(mediaType, parameters);
	}

	static String writeParameters(String value, HeaderParameterCollection parameters)
	{
		StringBuilder text = new StringBuilder(value);
		for (java.util.Map.Entry<Object, Object> entry : parameters.entrySet())
		{
			text.append("; ").append(entry.getKey()).append("=\"").append(entry.getValue()).append('"');
		}
		return text.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof ContentType && toString().equalsIgnoreCase(obj.toString());
	}

	@Override
	public int hashCode()
	{
		return toString().toLowerCase().hashCode();
	}
}
