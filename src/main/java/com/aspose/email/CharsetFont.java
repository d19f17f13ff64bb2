package com.aspose.email;

/**
 * The symbol fonts a SYMBOL field names, by the code CodePages.tryParseSymbol gives.
 */
final class CharsetFont
{
	private static final String[] NAMES = { "", "Symbol", "Wingdings", "Webdings" };

	private CharsetFont()
	{
	}

	/**
	 * The font name of code: 1 Symbol, 2 Wingdings, 3 Webdings; empty (no font) for 0 or another.
	 */
	static String fromCode(byte code)
	{
		return code > 0 && code < NAMES.length ? NAMES[code] : "";
	}
}
