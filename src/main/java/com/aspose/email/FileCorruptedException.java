package com.aspose.email;

/**
 * Thrown when a file's structure is damaged and it cannot be read.
 */
public class FileCorruptedException extends RuntimeException
{
	public FileCorruptedException()
	{
		super("The file is corrupted.");
	}

	public FileCorruptedException(String message)
	{
		super(message);
	}

	public FileCorruptedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
