package com.aspose.email.ms.System.IO;

/**
 * A writer of characters.
 */
public abstract class TextWriter
{
	/**
	 * Writes out what is buffered; the base writer buffers nothing.
	 */
	public void flush()
	{
	}

	public void close()
	{
		flush();
	}
}
