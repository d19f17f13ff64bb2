package com.aspose.email.ms.System;

/**
 * An operation was called on an object that has been disposed.
 */
public class ObjectDisposedException extends IllegalStateException
{
	public ObjectDisposedException(String objectName)
	{
		super("Cannot access a disposed object.\r\nObject name: '" + objectName + "'.");
	}

	public ObjectDisposedException(String objectName, String message)
	{
		super(message + "\r\nObject name: '" + objectName + "'.");
	}
}
