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
	 * Keyword tables of parseCode: text alignment, weight (bold) and font style (italic).
	 */
	static final int ALIGNMENT_KEYWORDS = 92;
	static final int WEIGHT_KEYWORDS = 1;
	static final int STYLE_KEYWORDS = 28;

	private static final String[] COLOR_NAMES = { "black", "000000", "white", "ffffff", "red", "ff0000", "green",
			"008000", "blue", "0000ff", "yellow", "ffff00", "navy", "000080", "gray", "808080", "grey", "808080",
			"silver", "c0c0c0", "maroon", "800000", "purple", "800080", "fuchsia", "ff00ff", "lime", "00ff00",
			"olive", "808000", "teal", "008080", "aqua", "00ffff", "orange", "ffa500" };

	private AlignTable()
	{
	}

	/**
	 * A length: CSS units (pt, px, pc, in, cm, mm, em and ex as 12 and 6 points) or a percentage
	 * (scaled by 10000). A bare number is in pixels where htmlUnits, else in points; negative
	 * lengths are allowed only where negative.
	 */
	static Attributes parse(String value, boolean negative, boolean htmlUnits)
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
		if (unit.length() == 0)
			points = htmlUnits ? number * 0.75f : number;
		else if (unit.equals("pt"))
			points = number;
		else if (unit.equals("px"))
			points = number * 0.75f;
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

	/**
	 * An integer.
	 */
	static Attributes parseSimple(String value)
	{
		try
		{
			return new Attributes(Attributes.INTEGER, Integer.parseInt(value.trim()));
		}
		catch (NumberFormatException e)
		{
			return new Attributes();
		}
	}

	/**
	 * A string (a link target, an image source), kept in the document's string table.
	 */
	static Attributes parseWithContext(String value, BaseProcessor processor)
	{
		String text = value.trim();
		if (text.length() == 0)
			return new Attributes();
		return processor.target().newNamedFont(false, text).getEntry();
	}

	/**
	 * A keyword of one of the keyword tables.
	 */
	static Attributes parseCode(String value, int table)
	{
		String text = value.trim().toLowerCase();
		switch (table)
		{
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
	 * A color: #rgb, #rrggbb, rrggbb, rgb(r, g, b) or a color name.
	 */
	static Attributes parseBytes(String value)
	{
		String text = value.trim().toLowerCase();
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
	 * A font size: an HTML size 1 to 7, a relative one (+n, -n), a CSS keyword or a length.
	 */
	static Attributes parseRecord(String value)
	{
		String text = value.trim().toLowerCase();
		if (text.length() == 0)
			return new Attributes();
		char first = text.charAt(0);
		if ((first == '+' || first == '-') && text.length() > 1 && Character.isDigit(text.charAt(1)) && text.indexOf('.') < 0
				&& text.length() == 2)
			return new Attributes(Attributes.RELATIVE_HTML_FONT_UNITS, Integer.parseInt(text.substring(first == '+' ? 1 : 0)));
		if (text.length() == 1 && first >= '1' && first <= '7')
			return new Attributes(Attributes.HTML_FONT_UNITS, first - '0');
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
		Attributes length = parse(text, false, false);
		return length.getType() == Attributes.PERCENTAGE ? new Attributes() : length;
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
	 * A font, by the first family name of a list, kept in the document's string table.
	 */
	static Attributes parseIndexed(String value, BaseProcessor processor)
	{
		String first = value.split(",")[0].trim();
		if (first.length() > 1 && (first.charAt(0) == '"' || first.charAt(0) == '\'') && first.charAt(first.length() - 1) == first.charAt(0))
			first = first.substring(1, first.length() - 1).trim();
		return parseWithContext(first, processor);
	}

	/**
	 * Right to left or not, from a direction.
	 */
	static Attributes parseRaw(String value)
	{
		String text = value.trim().toLowerCase();
		if (text.equals("rtl"))
			return new Attributes(true);
		if (text.equals("ltr"))
			return new Attributes(false);
		return new Attributes();
	}
}
