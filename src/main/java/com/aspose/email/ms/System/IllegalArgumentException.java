package com.aspose.email.ms.System;

/**
 * An argument was not valid; the parameter name, when given, follows the message as
 * "Parameter name: ...".
 */
public class IllegalArgumentException extends ArgumentException
{
	public IllegalArgumentException()
	{
	}

	public IllegalArgumentException(String message)
	{
		super(message);
	}

	public IllegalArgumentException(String paramName, String message)
	{
		super(message + "\r\nParameter name: " + paramName);
	}

	public IllegalArgumentException(String paramName, Object actualValue, String message)
	{
		super(message + "\r\nParameter name: " + paramName + "\r\nActual value was " + actualValue + ".");
	}
}
