package com.aspose.email;

/**
 * A code page number is not in the tables, or has no encoding that can be loaded.
 */
class CodePageException extends RuntimeException
{
	CodePageException(int codePage)
	{
		super("Code page " + codePage + " is not known.");
	}

	CodePageException(int codePage, String name)
	{
		super("Code page " + codePage + " (" + name + ") is not supported.");
	}
}
