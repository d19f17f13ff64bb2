package com.aspose.email;

/**
 * A problem found in a message by MimeHeaderValidator: its kind (0 a structure error, 1 an
 * invalid address, 2 an unencoded 8-bit byte), the line it is on (from 1) and a description.
 */
public class EmlValidationError
{
	private final int errorType;
	private final int lineNumber;
	private final String message;

	EmlValidationError(int errorType, int lineNumber, String message)
	{
		this.errorType = errorType;
		this.lineNumber = lineNumber;
		this.message = message;
	}

	public int getErrorType()
	{
		return errorType;
	}

	public int getLineNumber()
	{
		return lineNumber;
	}

	public String getMessage()
	{
		return message;
	}

	@Override
	public String toString()
	{
		return "line " + lineNumber + ": " + message;
	}
}
