package com.aspose.email.ms.System;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A URI that keeps the text it was made from. An absolute URI has a scheme, such as
 * "http://host/a" or "file:///c:/a"; anything else is relative.
 */
public class Uri2
{
	private final String originalString;
	private final URI uri;

	public Uri2(String text)
	{
		this(text, UriKind.Absolute);
	}

	public Uri2(String text, int kind)
	{
		if (text == null)
			throw new ArgumentNullException("uriString");
		try
		{
			this.uri = new URI(text.trim().replace('\\', '/').replace(" ", "%20"));
		}
		catch (URISyntaxException e)
		{
			throw new FormatException("Invalid URI: " + e.getMessage(), e);
		}
		this.originalString = text;
		if (kind == UriKind.Absolute && !uri.isAbsolute())
			throw new FormatException("Invalid URI: The format of the URI could not be determined.");
		if (kind == UriKind.Relative && uri.isAbsolute())
			throw new FormatException("Invalid URI: A relative URI cannot be created because the 'uriString' parameter represents an absolute URI.");
	}

	/**
	 * Sets result[0] to the URI of text and returns true, or returns false if text is no URI
	 * of that kind.
	 */
	public static boolean tryCreate(String text, int kind, Uri2[] result)
	{
		if (text == null)
			return false;
		try
		{
			result[0] = new Uri2(text, kind);
			return true;
		}
		catch (FormatException e)
		{
			return false;
		}
	}

	public boolean isAbsoluteUri()
	{
		return uri.isAbsolute();
	}

	public String getAbsoluteUri()
	{
		if (!uri.isAbsolute())
			throw new IllegalStateException("This operation is not supported for a relative URI.");
		return uri.toString();
	}

	public String getOriginalString()
	{
		return originalString;
	}

	@Override
	public String toString()
	{
		return originalString;
	}
}
