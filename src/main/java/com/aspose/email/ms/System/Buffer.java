package com.aspose.email.ms.System;

/**
 * Block copies between primitive arrays where offsets and count are in bytes, so a char
 * counts 2.
 */
public final class Buffer
{
	private Buffer()
	{
	}

	public static void blockCopy(Object source, int sourceOffset, Object destination, int destinationOffset, int count)
	{
		int size = source instanceof char[] || source instanceof short[] ? 2 : 1;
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
