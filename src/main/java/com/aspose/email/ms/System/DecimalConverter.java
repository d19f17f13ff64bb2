package com.aspose.email.ms.System;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Decimal numbers in the 16-byte .NET layout: a 96-bit unsigned integer (low, middle and high
 * 32 bits), then a flags word holding the scale in bits 16 to 23 and the sign in bit 31.
 */
public final class DecimalConverter
{
	private DecimalConverter()
	{
	}

	public static byte[] getBytes(BigDecimal value, boolean littleEndian)
	{
		BigInteger unscaled = value.unscaledValue().abs();
		int scale = value.scale();
		if (scale < 0)
		{
			unscaled = unscaled.multiply(BigInteger.TEN.pow(-scale));
			scale = 0;
		}
		if (unscaled.bitLength() > 96 || scale > 28)
			throw new ArithmeticException("Value was either too large or too small for a Decimal.");
		int flags = (scale << 16) | (value.signum() < 0 ? 0x80000000 : 0);
		byte[] bytes = new byte[16];
		for (int word = 0; word < 4; word++)
		{
			int part = word < 3 ? unscaled.shiftRight(32 * word).intValue() : flags;
			for (int i = 0; i < 4; i++)
			{
				int shift = littleEndian ? 8 * i : 24 - 8 * i;
				bytes[word * 4 + i] = (byte) (part >>> shift);
			}
		}
		return bytes;
	}

	public static BigDecimal toDecimal(byte[] bytes, int offset, boolean littleEndian)
	{
		int[] words = new int[4];
		for (int word = 0; word < 4; word++)
		{
			for (int i = 0; i < 4; i++)
			{
				int shift = littleEndian ? 8 * i : 24 - 8 * i;
				words[word] |= (bytes[offset + word * 4 + i] & 0xFF) << shift;
			}
		}
		BigInteger unscaled = BigInteger.ZERO;
		for (int word = 2; word >= 0; word--)
			unscaled = unscaled.shiftLeft(32).or(BigInteger.valueOf(words[word] & 0xFFFFFFFFL));
		BigDecimal value = new BigDecimal(unscaled, (words[3] >> 16) & 0xFF);
		return words[3] < 0 ? value.negate() : value;
	}

	public static int toUInt16(BigDecimal value)
	{
		return (int) toUnsigned(value, 16);
	}

	public static long toUInt32(BigDecimal value)
	{
		return toUnsigned(value, 32);
	}

	/**
	 * The whole part of value, which must fit in 64 unsigned bits, as the long of the same bits.
	 */
	public static long toUInt64(BigDecimal value)
	{
		return toUnsigned(value, 64);
	}

	private static long toUnsigned(BigDecimal value, int bits)
	{
		BigInteger whole = value.toBigInteger();
		if (whole.signum() < 0 || whole.bitLength() > bits)
			throw new ArithmeticException("Value was either too large or too small for an unsigned integer.");
		return whole.longValue();
	}
}
