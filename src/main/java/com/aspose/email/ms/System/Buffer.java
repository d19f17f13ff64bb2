package com.aspose.email.ms.System;

/**
 * Block copies between primitive arrays of one type where offsets and count are in bytes, so a
 * char counts 2 and an int 4.
 */
public final class Buffer
{
	private Buffer()
	{
	}

	public static void blockCopy(Object source, int sourceOffset, Object destination, int destinationOffset, int count)
	{
		int size = source instanceof char[] || source instanceof short[] ? 2
			: source instanceof int[] || source instanceof float[] ? 4 : source instanceof long[] || source instanceof double[] ? 8 : 1;
		System.arraycopy(source, sourceOffset / size, destination, destinationOffset / size, count / size);
	}

	public static void buffer_blockcopy(Object source, int sourceOffset, Object destination, int destinationOffset, int count)
	{
		blockCopy(source, sourceOffset, destination, destinationOffset, count);
	}

	public static void copy(byte[] source, int sourceIndex, byte[] destination, int destinationIndex, int count)
	{
		ArrayUtil.copy(source, sourceIndex, destination, destinationIndex, count);
	}
}
