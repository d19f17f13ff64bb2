package com.aspose.email;

/**
 * Thrown when a property stream of a .msg file ends before its records do.
 */
class MapiMessageParseException extends RuntimeException
{
	public MapiMessageParseException()
	{
		super("The MAPI property stream is truncated.");
	}

	public MapiMessageParseException(String message)
	{
		super(message);
	}
}
