/*
 * Each numeric conversion here reduces to one of two private helpers: toLittleEndian keeps the low
 * size bytes of a long, least significant first, and fromLittleEndian rebuilds a long from size
 * bytes at an offset. Floating-point values pass through their IEEE bit patterns as an int or
 * long, and the many aliases just forward to a getBytes or to* method. The class holds no state,
 * and toHexString is the only method that builds text.
 */
package com.aspose.email.ms.System;

/**
 * Converts between numbers and their little-endian bytes. Unsigned values come back widened:
 * a UInt16 as int, a UInt32 as long.
 */
public final class BitConverter
{
	private BitConverter()
	{
	}

	/**
	 * Byte i is the value shifted right by 8*i, so higher bytes are dropped: 0x1234 with size 2
	 * gives {0x34, 0x12}.
	 */
	private static byte[] toLittleEndian(long value, int size)
	{
		byte[] bytes = new byte[size];
		for (int i = 0; i < size; i++)
			bytes[i] = (byte) (value >>> (8 * i));
		return bytes;
	}

	private static long fromLittleEndian(byte[] bytes, int offset, int size)
	{
		long value = 0;
		// The loop runs from the last byte down, so the first byte lands lowest, and & 0xFF stops
		// each byte from sign-extending. For fewer than 8 bytes the result is never negative:
		// {0xFF,0xFF,0xFF,0xFF} gives 4294967295.
		for (int i = size - 1; i >= 0; i--)
			value = (value << 8) | (bytes[offset + i] & 0xFF);
		return value;
	}

	public static byte[] getBytes(short value)
	{
		// The short sign-extends to a long, but only its two low bytes are kept, so the result is
		// unaffected.
		return toLittleEndian(value, 2);
	}

	public static byte[] getBytes(Short value)
	{
		return getBytes(value.shortValue());
	}

	public static byte[] getBytes(int value)
	{
		return toLittleEndian(value, 4);
	}

	public static byte[] getBytes(long value)
	{
		return toLittleEndian(value, 8);
	}

	public static byte[] getBytes(float value)
	{
		return getBytes(Float.floatToIntBits(value));
	}

	public static byte[] getBytes(Float value)
	{
		return getBytes(value.floatValue());
	}

	public static byte[] getBytes(double value)
	{
		return getBytes(Double.doubleToLongBits(value));
	}

	public static byte[] int32ToBytes(int value)
	{
		return getBytes(value);
	}

	public static byte[] int64ToBytes(long value)
	{
		return getBytes(value);
	}

	public static byte[] doubleToBytes(double value)
	{
		return getBytes(value);
	}

	public static byte[] getInt16Bytes(int value)
	{
		// The cast keeps only the low 16 bits, so 70000 (0x11170) gives {0x70, 0x11}.
		return getBytes((short) value);
	}

	public static byte[] toBytes(int value)
	{
		return getBytes(value);
	}

	public static byte[] toBytes(Integer value)
	{
		return getBytes(value.intValue());
	}

	public static byte[] toBytes(long value)
	{
		return getBytes(value);
	}

	public static byte[] toBytes(Long value)
	{
		return getBytes(value.longValue());
	}

	public static byte[] longToBytes(long value)
	{
		return getBytes(value);
	}

	public static byte[] getLongBytes(long value)
	{
		return getBytes(value);
	}

	public static byte[] uInt64ToBytes(long value)
	{
		return getBytes(value);
	}

	/**
	 * The low 32 bits of value as 4 bytes.
	 */
	public static byte[] getUInt32Bytes(long value)
	{
		// Bits above 32 are dropped, so 0x100000001 gives {1, 0, 0, 0}.
		return toLittleEndian(value, 4);
	}

	public static byte[] getUIntBytes(long value)
	{
		return getUInt32Bytes(value);
	}

	/**
	 * All eight bytes of value, little-endian.
	 */
	public static byte[] getUInt64Bytes(long value)
	{
		return toLittleEndian(value, 8);
	}

	public static byte[] uInt32ToBytes(long value)
	{
		return getUInt32Bytes(value);
	}

	public static short toInt16(byte[] bytes, int offset)
	{
		// The cast restores the sign: {0xFF, 0xFF} reads as 65535 and then becomes -1.
		return (short) fromLittleEndian(bytes, offset, 2);
	}

	public static int toUInt16(byte[] bytes, int offset)
	{
		// The same bytes that give -1 as an Int16 give 65535 here.
		return (int) fromLittleEndian(bytes, offset, 2);
	}

	public static int bytesToUInt16(byte[] bytes, int offset)
	{
		return toUInt16(bytes, offset);
	}

	public static int toInt32(byte[] bytes, int offset)
	{
		return (int) fromLittleEndian(bytes, offset, 4);
	}

	public static long toUInt32(byte[] bytes, int offset)
	{
		return fromLittleEndian(bytes, offset, 4);
	}

	public static long bytesToUInt32(byte[] bytes, int offset)
	{
		return toUInt32(bytes, offset);
	}

	public static long toInt64(byte[] bytes, int offset)
	{
		return fromLittleEndian(bytes, offset, 8);
	}

	public static long toUInt64(byte[] bytes, int offset)
	{
		// Values above Long.MAX_VALUE come back as negative longs with the same bits.
		return toInt64(bytes, offset);
	}

	public static long bytesToUInt64(byte[] bytes, int offset)
	{
		return toInt64(bytes, offset);
	}

	public static float toSingle(byte[] bytes, int offset)
	{
		return Float.intBitsToFloat(toInt32(bytes, offset));
	}

	public static double toDouble(byte[] bytes, int offset)
	{
		return Double.longBitsToDouble(toInt64(bytes, offset));
	}

	/**
	 * Upper-case hex pairs joined by '-', as "0A-FF-10".
	 */
	public static String toHexString(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++)
		{
			if (i > 0)
				sb.append('-');
			// The & 0xFF makes a negative byte print as two digits, so -1 gives "FF". An empty
			// array gives "".
			sb.append(String.format("%02X", bytes[i] & 0xFF));
		}
		return sb.toString();
	}
}
