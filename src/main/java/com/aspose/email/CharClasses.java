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
		if (c == '"' || c == '\'')
			cls |= QUOTE;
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

	static char getHighSurrogate(int codePoint)
	{
		return Character.highSurrogate(codePoint);
	}

	static char getLowSurrogate(int codePoint)
	{
		return Character.lowSurrogate(codePoint);
	}
}
