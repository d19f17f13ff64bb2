/*
 * Unchecked exception for an operation with no implementation; the no-argument form supplies a
 * fixed message.
 */
package com.aspose.email.ms.System;

/**
 * The requested operation is not implemented.
 */
public class NotImplementedException extends UnsupportedOperationException
{
	public NotImplementedException()
	{
		super("The method or operation is not implemented.");
	}

	public NotImplementedException(String message)
	{
		super(message);
	}
}
