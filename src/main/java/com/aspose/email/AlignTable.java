package com.aspose.email;

/**
 * Tables for writing HTML text: which characters a tag writer escapes, and the named character
 * reference of each Latin-1 character.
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

	private AlignTable()
	{
	}
}
