package com.aspose.email;

/**
 * Thrown when a mail message can't be read, converted or written.
 */
public class MailException extends RuntimeException
{
	public MailException(String message)
	{
		super(message);
	}

	public MailException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
