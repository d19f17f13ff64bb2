package com.aspose.email;

/**
 * Scans structured header values (RFC 2045, 5.1; RFC 5322, 3.2): white space, comments and
 * tokens. Positions go in and out through index[0].
 */
final class HeaderParser
{
	/**
	 * The tspecials of RFC 2045, which end a token.
	 */
	private static final String SPECIALS = "()<>@,;:\\\"/[]?=";

	private HeaderParser()
	{
	}

	/**
	 * Moves index[0] past spaces, tabs, CR and LF, and past comments "(...)" too when skipComments
	 * is true. Returns false if the end of source is reached.
	 */
	static boolean skipWhiteSpace(String source, int[] index, boolean skipComments)
	{
		int i = index[0];
		while (i < source.length())
		{
			char c = source.charAt(i);
			if (c == ' ' || c == '\t' || c == '\r' || c == '\n')
			{
				i++;
			}
			else if (c == '(' && skipComments)
			{
				i = skipComment(source, i);
			}
			else
			{
				break;
			}
		}
		index[0] = i;
		return i < source.length();
	}

	/**
	 * The index after the comment that starts at start; comments nest and '\' quotes a char.
	 */
	static int skipComment(String source, int start)
	{
		int depth = 0;
		int i = start;
		while (i < source.length())
		{
			char c = source.charAt(i++);
			if (c == '\\')
			{
				i++;
			}
			else if (c == '(')
			{
				depth++;
			}
			else if (c == ')' && --depth == 0)
			{
				break;
			}
		}
		return Math.min(i, source.length());
	}

	/**
	 * Reads a token from index[0] (after white space) and moves index[0] past it: chars other than
	 * controls, space and the tspecials, except those in allowed, which a token may hold (null
	 * for none). Returns "" if no token starts there.
	 */
	static String readToken(String source, int[] index, String allowed)
	{
		skipWhiteSpace(source, index, false);
		int start = index[0];
		int i = start;
		while (i < source.length())
		{
			char c = source.charAt(i);
			if (c <= ' ' || c == 0x7f || (SPECIALS.indexOf(c) >= 0 && (allowed == null || allowed.indexOf(c) < 0)))
			{
				break;
			}
			i++;
		}
		index[0] = i;
		return source.substring(start, i);
	}

	/**
	 * Splits a header value such as 'text/plain; charset="utf-8"' (RFC 2045, 5.1; RFC 2183):
	 * puts the parameters into parameters and returns the part before them.
	 */
	static String readParameters(String headerValue, HeaderParameterCollection parameters)
	{
		if (headerValue == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("headerValue");
		}
		String value = MimeEncodingHelper.unfold(headerValue);
		int end = value.indexOf(';');
		if (end < 0)
		{
			return value;
		}
		parameters.parseParameters(value, end);
		return value.substring(0, end);
	}

	/**
	 * Sets a parameter; null or empty removes it.
	 */
	static void setParameter(HeaderParameterCollection parameters, String name, String value)
	{
		if (value == null || value.length() == 0)
		{
			parameters.removeKey(name);
		}
		else
		{
			parameters.putValue(name, value);
		}
	}

	/**
	 * The value of parameter name: as written, or else from its extended form "name*=charset'lang'
	 * %XX..." or its continuations "name*0", "name*1*", ... (RFC 2231). Null if it is absent.
	 */
	static String getParameter(java.util.Map parameters, String name)
	{
		String plain = (String)parameters.get(name);
		if (plain != null)
		{
			return plain;
		}
		String extended = (String)parameters.get(name + "*");
		if (extended != null)
		{
			return decodeExtended(extended, true);
		}
		StringBuilder value = null;
		StringBuilder pending = new StringBuilder();
		String prefix = null;
		for (int part = 0; ; part++)
		{
			String text = (String)parameters.get(name + "*" + part);
			boolean encoded = text == null;
			if (encoded)
			{
				text = (String)parameters.get(name + "*" + part + "*");
			}
			if (text == null)
			{
				break;
			}
			if (value == null)
			{
				value = new StringBuilder();
			}
			if (!encoded)
			{
				flushEncoded(value, pending, prefix);
				value.append(text);
				continue;
			}
			if (part == 0)
			{
				int quote = text.indexOf('\'');
				int secondQuote = quote < 0 ? -1 : text.indexOf('\'', quote + 1);
				if (secondQuote > 0)
				{
					prefix = text.substring(0, secondQuote + 1);
					text = text.substring(secondQuote + 1);
				}
			}
			pending.append(text);
		}
		if (value != null)
		{
			flushEncoded(value, pending, prefix);
		}
		return value == null ? null : value.toString();
	}

	/**
	 * Decodes the gathered encoded parts together in the charset of the first part and appends them.
	 */
	private static void flushEncoded(StringBuilder value, StringBuilder pending, String prefix)
	{
		if (pending.length() > 0)
		{
			value.append(prefix == null ? decodeExtended(pending.toString(), false) : decodeExtended(prefix + pending, true));
			pending.setLength(0);
		}
	}

	/**
	 * Decodes the %XX escapes of an extended value in its charset (UTF-8 when unknown or when the
	 * value carries none); withCharset says it starts with "charset'language'".
	 */
	private static String decodeExtended(String value, boolean withCharset)
	{
		com.aspose.email.private_.text.CodePage[] codePage = new com.aspose.email.private_.text.CodePage[1];
		String data = value;
		int quote = withCharset ? value.indexOf('\'') : -1;
		int secondQuote = quote < 0 ? -1 : value.indexOf('\'', quote + 1);
		if (secondQuote > 0)
		{
			CharsetHelper.tryGetCharsetByName(value.substring(0, quote), codePage);
			data = value.substring(secondQuote + 1);
		}
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		for (int i = 0; i < data.length(); i++)
		{
			char c = data.charAt(i);
			if (c == '%' && i + 2 < data.length() && Character.digit(data.charAt(i + 1), 16) >= 0 && Character.digit(data.charAt(i + 2), 16) >= 0)
			{
				bytes.write(Character.digit(data.charAt(i + 1), 16) * 16 + Character.digit(data.charAt(i + 2), 16));
				i += 2;
			}
			else
			{
				bytes.write(c);
			}
		}
		return (codePage[0] != null ? codePage[0] : com.aspose.email.private_.text.CodePage.UTF8).getString(bytes.toByteArray());
	}
}
