package com.aspose.email.ms.System;

/**
 * Base of the runtime's own unchecked exceptions.
 */
public class SystemException extends RuntimeException
{
	public SystemException()
	{
	}

	public SystemException(String message)
	{
		super(message);
	}

	public SystemException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
