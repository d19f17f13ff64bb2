package com.aspose.email;

/**
 * Charset kinds of RTF fonts and languages, and the Windows code pages they read with. A kind is
 * a small number: 1 ANSI, 2 Central European, 3 Cyrillic, 4 Greek, 5 Turkish, 6 Baltic,
 * 7 Vietnamese, 8 OEM, 9 default (the document code page), 10 symbol, 11 Macintosh; above 20 the
 * kinds of complex scripts (21 Hebrew, 22 Arabic, 23 Thai) and of double-byte scripts
 * (24 Japanese, 25 Simplified Chinese, 26 Korean, 27 Traditional Chinese, 28 Korean Johab).
 */
final class CodePages
{
	// \fcharset value, kind
	private static final int[] charsetKinds = { 0, 1, 1, 9, 2, 10, 77, 11, 128, 24, 129, 26, 130, 28, 134, 25, 136, 27,
			161, 4, 162, 5, 163, 7, 177, 21, 178, 22, 186, 6, 204, 3, 222, 23, 238, 2, 255, 8 };

	// kind, code page; 0 is the document code page, 42 the symbol font's own bytes
	private static final int[] kindCodePages = { 1, 1252, 2, 1250, 3, 1251, 4, 1253, 5, 1254, 6, 1257, 7, 1258, 8, 437,
			9, 0, 10, 42, 11, 10000, 21, 1255, 22, 1256, 23, 874, 24, 932, 25, 936, 26, 949, 27, 950, 28, 1361 };

	// primary language id, kind
	private static final int[] languageKinds = { 0x01, 22, 0x05, 2, 0x08, 4, 0x0d, 21, 0x0e, 2, 0x11, 24, 0x12, 26,
			0x15, 2, 0x18, 2, 0x19, 3, 0x1a, 2, 0x1b, 2, 0x1c, 2, 0x1e, 23, 0x1f, 5, 0x20, 22, 0x22, 3, 0x23, 3, 0x24, 2,
			0x25, 6, 0x26, 6, 0x27, 6, 0x29, 22, 0x2a, 7, 0x2f, 3, 0x3d, 21, 0x3f, 3, 0x40, 3, 0x44, 3, 0x50, 3 };

	private CodePages()
	{
	}

	private static int find(int[] pairs, int key, int fallback)
	{
		for (int i = 0; i < pairs.length; i += 2)
		{
			if (pairs[i] == key)
				return pairs[i + 1];
		}
		return fallback;
	}

	static byte typeOfCharset(int charset)
	{
		return (byte) find(charsetKinds, charset, 9);
	}

	/**
	 * The \fcharset of a code page, as a font table gives it; 1 (default) for code pages of no
	 * charset.
	 */
	static int fontTableId(int codePage)
	{
		byte kind = typeOfCodePage(codePage);
		for (int i = 1; i < charsetKinds.length; i += 2)
		{
			if (charsetKinds[i] == kind)
				return charsetKinds[i - 1];
		}
		return 1;
	}

	static int toCodePage(byte kind)
	{
		return find(kindCodePages, kind & 0xFF, 0);
	}

	static byte typeOfCodePage(int codePage)
	{
		for (int i = 1; i < kindCodePages.length; i += 2)
		{
			if (kindCodePages[i] == codePage)
				return (byte) kindCodePages[i - 1];
		}
		return 9;
	}

	/**
	 * The kind of a language id (LCID); Chinese goes by its sublanguage, languages of Latin
	 * script give 1.
	 */
	static byte codeOf(int languageId)
	{
		int primary = languageId & 0x3FF;
		if (primary == 0x04)
			return (byte) ((languageId >> 10) == 2 || (languageId >> 10) == 4 ? 25 : 27);
		return (byte) find(languageKinds, primary, 1);
	}

	/**
	 * Complex scripts, which take their own fonts for right-to-left and shaped runs.
	 */
	static boolean isSpecialCode(byte kind)
	{
		return kind >= 21 && kind <= 23;
	}

	/**
	 * Double-byte scripts, which \dbch runs use.
	 */
	static boolean isMappedType(byte kind)
	{
		return kind >= 24 && kind <= 28;
	}

	/**
	 * Charsets of complex scripts.
	 */
	static boolean isFontRecordCode(int charset)
	{
		return isSpecialCode(typeOfCharset(charset));
	}

	/**
	 * Languages of complex scripts.
	 */
	static boolean isCodePageRecord(int languageId)
	{
		return isSpecialCode(codeOf(languageId));
	}

	static boolean isValidFor1255(int languageId)
	{
		return codeOf(languageId) == 21;
	}

	static boolean isValidFor1256(int languageId)
	{
		return codeOf(languageId) == 22;
	}

	static boolean isValidFor874(int languageId)
	{
		return codeOf(languageId) == 23;
	}

	/**
	 * Reads a HYPERLINK field instruction: target gets its address (a bookmark given with \l gets
	 * a leading '#'), and empty tells that the field names none. False for other instructions.
	 */
	static boolean tryParseLink(TokenBuffer[] field, boolean[] empty, CharSegment[] target)
	{
		int[] at = { 0 };
		if (!"HYPERLINK".equalsIgnoreCase(nextWord(field[0], at)))
			return false;
		String bookmark = null;
		String address = null;
		String word;
		while ((word = nextWord(field[0], at)) != null)
		{
			if (word.equalsIgnoreCase("\\l"))
				bookmark = nextWord(field[0], at);
			else if (word.equalsIgnoreCase("\\o"))
				nextWord(field[0], at);
			else if (!word.startsWith("\\") && address == null)
				address = word;
		}
		String link = address != null ? address : bookmark != null ? "#" + bookmark : null;
		empty[0] = link == null || link.length() == 0;
		target[0] = empty[0] ? new CharSegment() : new CharSegment(link.toCharArray(), 0, link.length());
		return true;
	}

	/**
	 * Reads an INCLUDEPICTURE field instruction; target gets the picture's address.
	 */
	static boolean tryParsePicture(TokenBuffer[] field, CharSegment[] target)
	{
		int[] at = { 0 };
		if (!"INCLUDEPICTURE".equalsIgnoreCase(nextWord(field[0], at)))
			return false;
		String word;
		while ((word = nextWord(field[0], at)) != null)
		{
			if (!word.startsWith("\\"))
			{
				target[0] = new CharSegment(word.toCharArray(), 0, word.length());
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads a SYMBOL field instruction: the character code, the font it is in (1 Symbol,
	 * 2 Wingdings, 3 Webdings, 0 another or none) and the size in points (0 where not given).
	 */
	static boolean tryParseSymbol(TokenBuffer[] field, byte[] font, char[] symbol, short[] size)
	{
		int[] at = { 0 };
		if (!"SYMBOL".equalsIgnoreCase(nextWord(field[0], at)))
			return false;
		String code = nextWord(field[0], at);
		if (code == null)
			return false;
		try
		{
			symbol[0] = (char) (code.toLowerCase().startsWith("0x") ? Integer.parseInt(code.substring(2), 16)
					: Integer.parseInt(code));
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		font[0] = 0;
		size[0] = 0;
		String word;
		while ((word = nextWord(field[0], at)) != null)
		{
			if (word.equalsIgnoreCase("\\f"))
			{
				String name = nextWord(field[0], at);
				font[0] = (byte) ("Symbol".equalsIgnoreCase(name) ? 1 : "Wingdings".equalsIgnoreCase(name) ? 2
						: "Webdings".equalsIgnoreCase(name) ? 3 : 0);
			}
			else if (word.equalsIgnoreCase("\\s"))
			{
				String points = nextWord(field[0], at);
				try
				{
					size[0] = points == null ? 0 : Short.parseShort(points);
				}
				catch (NumberFormatException e)
				{
					size[0] = 0;
				}
			}
		}
		return true;
	}

	/**
	 * A font name as the font table gives it: the text up to the ';' that ends the entry, without
	 * the white space around it; null when there is none.
	 */
	static String toText(TokenBuffer text)
	{
		int end = 0;
		while (end < text.getLength() && text.charAt(end) != ';')
			end++;
		if (end == 0)
			return null;
		String name = text.substringOf(0, end).trim();
		return name.length() == 0 ? null : name;
	}

	/**
	 * The next word of a field instruction from at: a quoted string without its quotes, or a run
	 * of characters up to white space; null at the end.
	 */
	private static String nextWord(TokenBuffer field, int[] at)
	{
		char[] chars = field.getChars();
		int end = field.getLength();
		int i = at[0];
		while (i < end && chars[i] <= ' ')
			i++;
		if (i == end)
		{
			at[0] = i;
			return null;
		}
		int start;
		int stop;
		if (chars[i] == '"')
		{
			start = ++i;
			while (i < end && chars[i] != '"')
				i++;
			stop = i;
			if (i < end)
				i++;
		}
		else
		{
			start = i;
			while (i < end && chars[i] > ' ')
				i++;
			stop = i;
		}
		at[0] = i;
		return new String(chars, start, stop - start);
	}
}
