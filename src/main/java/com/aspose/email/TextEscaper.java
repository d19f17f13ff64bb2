package com.aspose.email;

/**
 * Escaping of iCalendar TEXT values (RFC 5545 3.3.11): backslash, ';' and ',' get a backslash,
 * a line break becomes "\n".
 */
final class TextEscaper
{
	private TextEscaper()
	{
	}

	public static String escape(String text)
	{
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder(text.length() + 8);
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '\\':
				case ';':
				case ',':
					sb.append('\\').append(c);
					break;
				case '\r':
					if (i + 1 < text.length() && text.charAt(i + 1) == '\n')
						i++;
					sb.append("\\n");
					break;
				case '\n':
					sb.append("\\n");
					break;
				default:
					sb.append(c);
					break;
			}
		}
		return sb.toString();
	}

	/**
	 * A parameter value without the characters a parameter value can't hold (RFC 5545 3.1): the
	 * double quote and control characters other than tab.
	 */
	public static String sanitize(String text)
	{
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c != '"' && (c >= 0x20 || c == '\t') && c != 0x7F)
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * A URI value as written in a parameter: trimmed, without the double quotes around it.
	 */
	public static String normalize(String text)
	{
		if (text == null)
			return null;
		String value = text.trim();
		if (value.length() >= 2 && value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"')
			value = value.substring(1, value.length() - 1);
		return value;
	}

	/**
	 * A value's text as written in a content line.
	 */
	public static String format(Object value)
	{
		return String.valueOf(value);
	}

	public static String unescape(String text)
	{
		if (text == null || text.indexOf('\\') < 0)
			return text;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length())
			{
				char next = text.charAt(++i);
				sb.append(next == 'n' || next == 'N' ? '\n' : next);
			}
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
