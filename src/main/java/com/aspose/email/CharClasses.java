package com.aspose.email;

/**
 * Character classes for the tokenizers: classify gives a set of class bits for a char, and the
 * predicates test a set. The '\0' that ends every buffer the tokenizers scan has a class of its
 * own (isEndMarker).
 */
final class CharClasses
{
	static final long END = 0x1;
	static final long WHITESPACE = 0x2;
	static final long SPACE = 0x4;
	static final long CONTROL = 0x8;
	static final long LETTER = 0x10;
	static final long DIGIT = 0x20;
	static final long HEX_DIGIT = 0x40;
	static final long QUOTE = 0x80;
	static final long NBSP = 0x100;
	/**
	 * '=', '/', '>', '<': the chars that end names in tags.
	 */
	static final long TAG_DELIMITER = 0x200;
	static final long EQUALS = 0x400;
	/**
	 * The chars that can end a comment, a declaration, a processing instruction or a server block
	 * in raw text: '-', ']', '>', '%', '?', '<'.
	 */
	static final long MARKUP_SPECIAL = 0x800;
	static final long AMPERSAND = 0x1000;
	static final long NAME_PUNCTUATION = 0x2000;
	static final long GREATER = 0x4000;
	static final long LESS = 0x8000;

	private static final long[] ascii = new long[128];

	static
	{
		for (int c = 0; c < 128; c++)
			ascii[c] = computeClass((char) c);
	}

	private CharClasses()
	{
	}

	private static long computeClass(char c)
	{
		long cls = 0;
		if (c == 0)
			return END | CONTROL;
		if (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f' || c == 11)
			cls |= WHITESPACE;
		if (c == ' ')
			cls |= SPACE;
		if ((c < ' ' && (cls & WHITESPACE) == 0) || (c >= 0x7F && c < 0xA0))
			cls |= CONTROL;
		if (Character.isLetter(c))
			cls |= LETTER;
		if (c >= '0' && c <= '9')
			cls |= DIGIT | HEX_DIGIT;
		if ((c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F'))
			cls |= HEX_DIGIT;
		if (c == '"' || c == '\'' || c == '`')
			cls |= QUOTE;
		if (c == '=' || c == '/' || c == '>' || c == '<')
			cls |= TAG_DELIMITER;
		if (c == '=')
			cls |= EQUALS;
		if (c == '-' || c == ']' || c == '>' || c == '%' || c == '?' || c == '<')
			cls |= MARKUP_SPECIAL;
		if (c == '>')
			cls |= GREATER;
		if (c == '<')
			cls |= LESS;
		if (c == '&')
			cls |= AMPERSAND;
		if (c == '-' || c == '_' || c == ':' || c == '.')
			cls |= NAME_PUNCTUATION;
		if (c == 0xA0)
			cls |= NBSP;
		return cls;
	}

	static long classify(char c)
	{
		return c < 128 ? ascii[c] : computeClass(c);
	}

	static boolean isEndMarker(long cls)
	{
		return (cls & END) != 0;
	}

	static boolean isWhitespace(long cls)
	{
		return (cls & WHITESPACE) != 0;
	}

	static boolean isControl(long cls)
	{
		return (cls & CONTROL) != 0;
	}

	static boolean isSpace(long cls)
	{
		return (cls & SPACE) != 0;
	}

	static boolean isLetter(long cls)
	{
		return (cls & LETTER) != 0;
	}

	static boolean isDigit(long cls)
	{
		return (cls & DIGIT) != 0;
	}

	static boolean isHexDigit(long cls)
	{
		return (cls & HEX_DIGIT) != 0;
	}

	static boolean isQuote(long cls)
	{
		return (cls & QUOTE) != 0;
	}

	static boolean isNbsp(long cls)
	{
		return (cls & NBSP) != 0;
	}

	/**
	 * A quote opens a value only after '=' or white space.
	 */
	static boolean canOpenQuote(long previous)
	{
		return (previous & (EQUALS | WHITESPACE)) != 0;
	}

	static boolean isMarkupSpecial(long cls)
	{
		return (cls & MARKUP_SPECIAL) != 0;
	}

	/**
	 * Chars of a tag name: all but white space, '/', '>', '<', '=' and the end of the buffer.
	 */
	static boolean isTagNameChar(long cls)
	{
		return (cls & (WHITESPACE | TAG_DELIMITER | END)) == 0;
	}

	static boolean isAttrNameChar(long cls)
	{
		return (cls & (WHITESPACE | TAG_DELIMITER | END)) == 0;
	}

	/**
	 * Letters, digits and - _ : . make a name that needs no further checks.
	 */
	static boolean isSimpleTagNameChar(long cls)
	{
		return (cls & (LETTER | DIGIT | NAME_PUNCTUATION)) != 0;
	}

	static boolean isSimpleAttrNameChar(long cls)
	{
		return isSimpleTagNameChar(cls);
	}

	static boolean isTagNameEnd(long cls)
	{
		return (cls & (WHITESPACE | TAG_DELIMITER)) != 0 && (cls & EQUALS) == 0;
	}

	static boolean isAttrNameEnd(long cls)
	{
		return (cls & (WHITESPACE | TAG_DELIMITER)) != 0;
	}

	/**
	 * Chars of a quoted value that need no checks: all but quotes, '&' and the end of the buffer.
	 */
	static boolean isSimpleQuotedValueChar(long cls)
	{
		return (cls & (QUOTE | AMPERSAND | END)) == 0;
	}

	static boolean isSimpleUnquotedValueChar(long cls)
	{
		return (cls & (WHITESPACE | QUOTE | AMPERSAND | END | TAG_DELIMITER)) == 0;
	}

	static boolean isUnquotedValueEnd(long cls)
	{
		return (cls & (WHITESPACE | GREATER)) != 0;
	}

	/**
	 * Text chars that need no handling: all but white space, no-break space, '<', '&' and the
	 * end of the buffer.
	 */
	static boolean isPlainTextChar(long cls)
	{
		return (cls & (WHITESPACE | NBSP | LESS | AMPERSAND | END)) == 0;
	}

	/**
	 * Chars of an attribute value that need no handling: all but white space, quotes, '&', '>'
	 * and the end of the buffer.
	 */
	static boolean isPlainValueChar(long cls)
	{
		return (cls & (WHITESPACE | QUOTE | AMPERSAND | GREATER | END)) == 0;
	}

	static boolean isEntityNameChar(long cls)
	{
		return (cls & (LETTER | DIGIT)) != 0;
	}

	static boolean sameClass(char first, char second)
	{
		long mask = LETTER | DIGIT | WHITESPACE | QUOTE | CONTROL;
		return (classify(first) & mask) == (classify(second) & mask);
	}

	static char foldCase(char c)
	{
		return c >= 'A' && c <= 'Z' ? (char) (c | 0x20) : c;
	}

	static int digitValue(char c)
	{
		return c - '0';
	}

	static int hexValue(char c)
	{
		return c <= '9' ? c - '0' : (c | 0x20) - 'a' + 10;
	}

	/**
	 * The character that windows-1252 gives for a byte of 0x80 to 0x9F, which is what HTML reads
	 * a character reference in that range as.
	 */
	static int mapC1Control(int code)
	{
		int mapped = c1Controls[code - 0x80];
		return mapped == 0 ? code : mapped;
	}

	private static final char[] c1Controls = { '\u20AC', 0, '\u201A', '\u0192', '\u201E', '\u2026', '\u2020',
			'\u2021', '\u02C6', '\u2030', '\u0160', '\u2039', '\u0152', 0, '\u017D', 0, 0, '\u2018', '\u2019',
			'\u201C', '\u201D', '\u2022', '\u2013', '\u2014', '\u02DC', '\u2122', '\u0161', '\u203A', '\u0153', 0,
			'\u017E', '\u0178' };

	static char getHighSurrogate(int codePoint)
	{
		return Character.highSurrogate(codePoint);
	}

	static char getLowSurrogate(int codePoint)
	{
		return Character.lowSurrogate(codePoint);
	}
}
