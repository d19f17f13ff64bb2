package com.aspose.email.ms.System;

/**
 * A value is not one of the values its enumeration defines.
 */
public class InvalidEnumArgumentException extends ArgumentException
{
	public InvalidEnumArgumentException()
	{
	}

	public InvalidEnumArgumentException(String message)
	{
		super(message);
	}

	public InvalidEnumArgumentException(String paramName, int value, Class enumClass)
	{
		super("The value of argument '" + paramName + "' (" + value + ") is invalid for Enum type '" + enumClass.getSimpleName() + "'.");
	}
}
