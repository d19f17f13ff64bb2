package com.aspose.email.ms.System;

/**
 * Array helpers: copying ranges, clearing, searching and the rank of an array.
 */
public final class ArrayUtil
{
	private ArrayUtil()
	{
	}

	/**
	 * Copies count elements; the arrays may be the same one, with overlapping ranges.
	 */
	public static void copy(Object source, int sourceIndex, Object destination, int destinationIndex, int count)
	{
		System.arraycopy(source, sourceIndex, destination, destinationIndex, count);
	}

	public static void clear(byte[] array, int index, int count)
	{
		java.util.Arrays.fill(array, index, index + count, (byte) 0);
	}

	/**
	 * The index of the first value in array[start .. start+count-1], or -1.
	 */
	public static int indexOf(byte[] array, byte value, int start, int count)
	{
		for (int i = start; i < start + count; i++)
		{
			if (array[i] == value)
				return i;
		}
		return -1;
	}

	/**
	 * The number of dimensions of the array: 1 for String[], 2 for String[][].
	 */
	public static int getRank(Object[] array)
	{
		int rank = 0;
		for (Class type = array.getClass(); type.isArray(); type = type.getComponentType())
			rank++;
		return rank;
	}

	public static void setValue(Object[] array, Object value, int index)
	{
		array[index] = value;
	}
}
