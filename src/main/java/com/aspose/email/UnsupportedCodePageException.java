/*
 * Thrown by getCharset when a code page's charset cannot be loaded; carries the page number and
 * name.
 */
package com.aspose.email;

class UnsupportedCodePageException extends CodePageException
{
	public UnsupportedCodePageException(int codePage, String name)
	{
		super(codePage, name);
	}
}
