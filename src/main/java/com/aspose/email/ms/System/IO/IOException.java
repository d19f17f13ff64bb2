package com.aspose.email.ms.System.IO;

/**
 * An input or output operation failed; unchecked, carrying the Java exception that caused it
 * where there is one.
 */
public class IOException extends RuntimeException
{
	public IOException()
	{
	}

	public IOException(String message)
	{
		super(message);
	}

	public IOException(Throwable cause)
	{
		super(cause);
	}
}
