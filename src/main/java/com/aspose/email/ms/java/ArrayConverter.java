/*
 * Copies each boxed element into a new primitive array of the same length and order; a null
 * element throws NullPointerException when unboxed.
 */
package com.aspose.email.ms.java;

import java.util.List;

/**
 * Unboxes arrays and lists of wrapper objects into primitive arrays.
 */
public final class ArrayConverter
{
	private ArrayConverter()
	{
	}

	public static int[] convert(Integer[] values)
	{
		int[] result = new int[values.length];
		for (int i = 0; i < values.length; i++)
			result[i] = values[i].intValue();
		return result;
	}

	public static byte[] toByteArray(List<Byte> values)
	{
		// The list is first copied to a Byte array, so toPrimitive does the unboxing.
		return toPrimitive(values.toArray(new Byte[0]));
	}

	public static byte[] toPrimitive(Byte[] values)
	{
		byte[] result = new byte[values.length];
		for (int i = 0; i < values.length; i++)
			result[i] = values[i].byteValue();
		return result;
	}
}
