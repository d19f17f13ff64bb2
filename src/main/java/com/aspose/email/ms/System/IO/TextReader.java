package com.aspose.email.ms.System.IO;

/**
 * A reader of characters.
 */
public abstract class TextReader
{
	/**
	 * Releases what the reader holds; the base reader holds nothing.
	 */
	public void close()
	{
	}
}
