package com.aspose.email;

/**
 * Tables for writing HTML text: which characters a tag writer escapes, and the named character
 * reference of each Latin-1 character; and the parsers of HTML attribute and CSS values into
 * document property values.
 */
final class AlignTable
{
	/**
	 * Per character below 256, bit 1 set where HTML text must escape it.
	 */
	static final byte[] encodingInfo = new byte[256];

	/**
	 * For U+00A0 to U+00FF, the row of HtmlTables.entities that names it, 0 where none does.
	 */
	static final short[] latin1Map = new short[96];

	static
	{
		for (char c : new char[] { '"', '&', '<', '>', '\u00A0' })
			encodingInfo[c] = 1;
		for (int row = 0; row < HtmlTables.entities.length; row++)
		{
			HtmlTables.HtmlEntity entity = HtmlTables.entities[row];
			int index = entity.codePoint - 160;
			// the lower-case spelling, where a character has two
			if (entity.entityName != null && index >= 0 && index < latin1Map.length
					&& (latin1Map[index] == 0 || Character.isLowerCase(entity.entityName.charAt(0))))
				latin1Map[index] = (short) row;
		}
	}

	/**
	 * Tables of parseCode: HTML font sizes, integers from 1, alignment keywords; and the font
	 * weight and style keywords.
	 */
	static final int FONT_SIZES = 92;
	static final int POSITIVE_INTEGER = 1;
	static final int ALIGNMENT_KEYWORDS = 28;
	static final int WEIGHT_KEYWORDS = -1;
	static final int STYLE_KEYWORDS = -2;

	private static final String[] COLOR_NAMES = { "black", "000000", "white", "ffffff", "red", "ff0000", "green",
			"008000", "blue", "0000ff", "yellow", "ffff00", "navy", "000080", "gray", "808080", "grey", "808080",
			"silver", "c0c0c0", "maroon", "800000", "purple", "800080", "fuchsia", "ff00ff", "lime", "00ff00",
			"olive", "808000", "teal", "008080", "aqua", "00ffff", "orange", "ffa500" };

	/**
	 * Language tags and their Windows language ids.
	 */
	private static final String[] LANGUAGES = { "en", "0409", "en-us", "0409", "en-gb", "0809", "de", "0407",
			"de-de", "0407", "fr", "040c", "fr-fr", "040c", "it", "0410", "it-it", "0410", "es", "0c0a", "es-es",
			"0c0a", "pt", "0816", "pt-br", "0416", "nl", "0413", "ru", "0419", "pl", "0415", "cs", "0405", "sv",
			"041d", "da", "0406", "fi", "040b", "nb", "0414", "el", "0408", "tr", "041f", "hu", "040e", "ro", "0418",
			"ja", "0411", "zh", "0804", "zh-cn", "0804", "zh-tw", "0404", "ko", "0412", "he", "040d", "ar", "0401" };

	private AlignTable()
	{
	}

	/**
	 * A color (length false): #rgb, #rrggbb, rrggbb, rgb(r, g, b) or a color name. Or a length
	 * (length true): CSS units (pt, px, pc, in, cm, mm, em and ex as 12 and 6 points), a
	 * percentage (scaled by 10000) or a bare number of pixels; negative lengths only where
	 * negative.
	 */
	static Attributes parse(String value, boolean negative, boolean length)
	{
		return length ? parseLength(value, negative) : parseColor(value);
	}

	private static Attributes parseLength(String value, boolean negative)
	{
		String text = value.trim().toLowerCase();
		int end = 0;
		while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == '.' || end == 0 && (text.charAt(0) == '-' || text.charAt(0) == '+')))
			end++;
		float number;
		try
		{
			number = Float.parseFloat(text.substring(0, end));
		}
		catch (NumberFormatException e)
		{
			return new Attributes();
		}
		if (number < 0 && !negative)
			return new Attributes();
		String unit = text.substring(end).trim();
		if (unit.equals("%"))
			return new Attributes(Attributes.PERCENTAGE, Math.round(number * 10000));
		float points;
		if (unit.length() == 0 || unit.equals("px"))
			points = number * 0.75f;
		else if (unit.equals("pt"))
			points = number;
		else if (unit.equals("pc"))
			points = number * 12;
		else if (unit.equals("in"))
			points = number * 72;
		else if (unit.equals("cm"))
			points = number * 72 / 2.54f;
		else if (unit.equals("mm"))
			points = number * 72 / 25.4f;
		else if (unit.equals("em"))
			points = number * 12;
		else if (unit.equals("ex"))
			points = number * 6;
		else
			return new Attributes();
		return new Attributes(Attributes.LENGTH, LengthUnit.POINT.toStored(points));
	}

	private static Attributes parseColor(String value)
	{
		String text = value.trim().toLowerCase().replaceAll("\\s*([(),])\\s*", "$1");
		for (String word : text.split("\\s+"))
		{
			if (word.startsWith("rgb("))
			{
				String[] parts = word.substring(4, word.endsWith(")") ? word.length() - 1 : word.length()).split(",");
				if (parts.length == 3)
				{
					try
					{
						return new Attributes(new CssColor(Integer.parseInt(parts[0].trim()) & 0xFF,
								Integer.parseInt(parts[1].trim()) & 0xFF, Integer.parseInt(parts[2].trim()) & 0xFF));
					}
					catch (NumberFormatException e)
					{
						continue;
					}
				}
				continue;
			}
			String hex = word.startsWith("#") ? word.substring(1) : null;
			for (int i = 0; hex == null && i < COLOR_NAMES.length; i += 2)
			{
				if (COLOR_NAMES[i].equals(word))
					hex = COLOR_NAMES[i + 1];
			}
			if (hex == null && word.length() == 6)
				hex = word;
			if (hex != null && hex.length() == 3)
				hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
			if (hex != null && hex.length() == 6)
			{
				try
				{
					long rgb = Long.parseLong(hex, 16);
					return new Attributes(new CssColor(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF));
				}
				catch (NumberFormatException e)
				{
					// not a color; the next word may be one
				}
			}
		}
		return new Attributes();
	}

	/**
	 * A direction: right to left or not.
	 */
	static Attributes parseSimple(String value)
	{
		String text = value.trim().toLowerCase();
		if (text.equals("rtl"))
			return new Attributes(true);
		if (text.equals("ltr"))
			return new Attributes(false);
		return new Attributes();
	}

	/**
	 * A font, by the first family name of a list, kept in the document's string table.
	 */
	static Attributes parseWithContext(String value, BaseProcessor processor)
	{
		String first = value.split(",")[0].trim();
		if (first.length() > 1 && (first.charAt(0) == '"' || first.charAt(0) == '\'') && first.charAt(first.length() - 1) == first.charAt(0))
			first = first.substring(1, first.length() - 1).trim();
		return parseIndexed(first, processor);
	}

	/**
	 * A value of one of the tables: an HTML font size (1 to 7, or +n/-n), an integer from 1, an
	 * alignment, a font weight (bold or not) or a font style (italic or not).
	 */
	static Attributes parseCode(String value, int table)
	{
		String text = value.trim().toLowerCase();
		switch (table)
		{
			case FONT_SIZES:
				if (text.length() == 2 && (text.charAt(0) == '+' || text.charAt(0) == '-') && Character.isDigit(text.charAt(1)))
					return new Attributes(Attributes.RELATIVE_HTML_FONT_UNITS, Integer.parseInt(text.substring(text.charAt(0) == '+' ? 1 : 0)));
				if (text.length() == 1 && text.charAt(0) >= '1' && text.charAt(0) <= '7')
					return new Attributes(Attributes.HTML_FONT_UNITS, text.charAt(0) - '0');
				break;
			case POSITIVE_INTEGER:
				try
				{
					int number = Integer.parseInt(text);
					if (number >= 1)
						return new Attributes(Attributes.INTEGER, number);
				}
				catch (NumberFormatException e)
				{
					// not a number
				}
				break;
			case ALIGNMENT_KEYWORDS:
				if (text.equals("left") || text.equals("start"))
					return new Attributes(Attributes.ENUM, 0);
				if (text.equals("center") || text.equals("middle"))
					return new Attributes(Attributes.ENUM, 1);
				if (text.equals("right") || text.equals("end"))
					return new Attributes(Attributes.ENUM, 2);
				if (text.equals("justify"))
					return new Attributes(Attributes.ENUM, 3);
				break;
			case WEIGHT_KEYWORDS:
				if (text.equals("bold") || text.equals("bolder"))
					return new Attributes(true);
				if (text.equals("normal") || text.equals("lighter"))
					return new Attributes(false);
				try
				{
					return new Attributes(Integer.parseInt(text) >= 600);
				}
				catch (NumberFormatException e)
				{
					break;
				}
			case STYLE_KEYWORDS:
				if (text.equals("italic") || text.equals("oblique"))
					return new Attributes(true);
				if (text.equals("normal"))
					return new Attributes(false);
				break;
		}
		return new Attributes();
	}

	/**
	 * A CSS font size: a keyword, smaller or larger, or a length.
	 */
	static Attributes parseFontSize(String value)
	{
		String text = value.trim().toLowerCase();
		String[] keywords = { "xx-small", "x-small", "small", "medium", "large", "x-large", "xx-large" };
		for (int i = 0; i < keywords.length; i++)
		{
			if (keywords[i].equals(text))
				return new Attributes(Attributes.HTML_FONT_UNITS, i + 1);
		}
		if (text.equals("smaller"))
			return new Attributes(Attributes.RELATIVE_HTML_FONT_UNITS, -1);
		if (text.equals("larger"))
			return new Attributes(Attributes.RELATIVE_HTML_FONT_UNITS, 1);
		Attributes length = parseLength(text, false);
		return length.getType() == Attributes.PERCENTAGE ? new Attributes() : length;
	}

	/**
	 * A language tag, as its Windows language id.
	 */
	static Attributes parseBytes(String value)
	{
		String text = value.trim().toLowerCase().replace('_', '-');
		for (int pass = 0; pass < 2; pass++)
		{
			for (int i = 0; i < LANGUAGES.length; i += 2)
			{
				if (LANGUAGES[i].equals(text))
					return new Attributes(Attributes.INTEGER, Integer.parseInt(LANGUAGES[i + 1], 16));
			}
			int dash = text.indexOf('-');
			if (dash < 0)
				break;
			text = text.substring(0, dash);
		}
		return new Attributes();
	}

	/**
	 * A link target: _blank 1, _self 2, _parent 3, _top 4, a frame name 5.
	 */
	static Attributes parseRecord(String value)
	{
		String text = value.trim().toLowerCase();
		if (text.length() == 0)
			return new Attributes();
		String[] keywords = { "_blank", "_self", "_parent", "_top" };
		for (int i = 0; i < keywords.length; i++)
		{
			if (keywords[i].equals(text))
				return new Attributes(Attributes.ENUM, i + 1);
		}
		return new Attributes(Attributes.ENUM, 5);
	}

	/**
	 * Underlined or not, from a text-decoration.
	 */
	static Attributes parseList(String value)
	{
		String text = value.trim().toLowerCase();
		if (text.contains("underline"))
			return new Attributes(true);
		if (text.equals("none"))
			return new Attributes(false);
		return new Attributes();
	}

	/**
	 * A string (a link target, a bookmark name, an image source, a font name), kept in the
	 * document's string table.
	 */
	static Attributes parseIndexed(String value, BaseProcessor processor)
	{
		String text = value.trim();
		if (text.length() == 0)
			return new Attributes();
		return processor.target().newNamedFont(false, text).getEntry();
	}

	/**
	 * A vertical alignment: top 0, middle 1, bottom 2, baseline 3.
	 */
	static Attributes parseRaw(String value)
	{
		String text = value.trim().toLowerCase();
		String[] keywords = { "top", "middle", "bottom", "baseline" };
		for (int i = 0; i < keywords.length; i++)
		{
			if (keywords[i].equals(text))
				return new Attributes(Attributes.ENUM, i);
		}
		return new Attributes();
	}
}
