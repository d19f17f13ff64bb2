package com.aspose.email.ms.System;

/**
 * Formats bytes as upper-case hex text, as ByteArrayConverter.toText does.
 */
public final class ByteArrayFormatter
{
	private ByteArrayFormatter()
	{
	}

	public static String format(byte[] data)
	{
		return ByteArrayConverter.toText(data);
	}
}
