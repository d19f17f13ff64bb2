package com.aspose.email;

/**
 * Text forms of the URIs of a parameter list such as MEMBER or DELEGATED-TO (RFC 5545 3.2):
 * read without their double quotes, written with them.
 */
final class StringHelper
{
	private StringHelper()
	{
	}

	static String normalize(String text)
	{
		return TextEscaper.normalize(text);
	}

	static String toText(Object value)
	{
		return String.valueOf(value);
	}

	/**
	 * The text in double quotes.
	 */
	static String normalizeValue(Object value)
	{
		return "\"" + TextEscaper.sanitize(String.valueOf(value)) + "\"";
	}
}
