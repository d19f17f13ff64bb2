package com.aspose.email.ms.System;

/**
 * Writes bytes as text: two upper-case hex digits per byte, no separators.
 */
public final class ByteArrayConverter
{
	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	private ByteArrayConverter()
	{
	}

	/**
	 * For example {0x01, 0xAB} gives "01AB".
	 */
	public static String toText(byte[] data)
	{
		char[] text = new char[data.length * 2];
		for (int i = 0; i < data.length; i++)
		{
			text[i * 2] = DIGITS[(data[i] >> 4) & 0x0f];
			text[i * 2 + 1] = DIGITS[data[i] & 0x0f];
		}
		return new String(text);
	}
}
