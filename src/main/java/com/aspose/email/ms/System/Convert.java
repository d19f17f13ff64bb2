package com.aspose.email.ms.System;

/**
 * Checked conversions between primitive values: a value that does not fit the target type
 * throws ArithmeticException instead of wrapping.
 */
public final class Convert
{
	private Convert()
	{
	}

	public static boolean toBoolean(Byte value)
	{
		return value.byteValue() != 0;
	}

	public static int toInt32(Long value)
	{
		return Math.toIntExact(value.longValue());
	}

	public static int toInt32(Character value)
	{
		return value.charValue();
	}

	/**
	 * Rounds half to even first, so 2.5 gives 2 and 3.5 gives 4.
	 */
	public static int toInt32(java.math.BigDecimal value)
	{
		return value.setScale(0, java.math.RoundingMode.HALF_EVEN).intValueExact();
	}

	public static long toLong(Boolean value)
	{
		return value.booleanValue() ? 1L : 0L;
	}

	/**
	 * A number from 0 to 255, a boolean as 1 or 0, or a string of such a number, as a byte.
	 */
	public static byte toByte(Object value)
	{
		long number;
		if (value instanceof Boolean)
			number = ((Boolean) value).booleanValue() ? 1 : 0;
		else if (value instanceof Character)
			number = ((Character) value).charValue();
		else if (value instanceof Number)
			number = ((Number) value).longValue();
		else
			number = Long.parseLong(value.toString().trim());
		if (number < 0 || number > 255)
			throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
		return (byte) number;
	}

	/**
	 * The code point at index of text, joining a surrogate pair.
	 */
	public static int convertToUtf32(String text, int index)
	{
		return text.codePointAt(index);
	}
}
