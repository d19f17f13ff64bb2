package com.aspose.email.ms.System;

import java.util.UUID;

/**
 * A 128-bit identifier in the .NET layout: toByteArray gives the first three fields in
 * little-endian order, as Windows stores a GUID, while toString and UUID use the text order.
 */
public final class Guid implements Comparable<Guid>
{
	public static final Guid EMPTY = new Guid();

	private long mostSignificant;
	private long leastSignificant;

	public Guid()
	{
	}

	/**
	 * Parses "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx", with or without braces, or 32 bare digits.
	 */
	public Guid(String text)
	{
		String digits = text.trim().replace("{", "").replace("}", "").replace("-", "");
		if (digits.length() != 32)
			throw new FormatException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
		mostSignificant = Long.parseUnsignedLong(digits.substring(0, 16), 16);
		leastSignificant = Long.parseUnsignedLong(digits.substring(16), 16);
	}

	/**
	 * Reads the 16 bytes in the .NET layout.
	 */
	public Guid(byte[] bytes)
	{
		if (bytes.length != 16)
			throw new ArgumentException("Byte array for GUID must be exactly 16 bytes long.");
		byte[] ordered = reorder(bytes);
		for (int i = 0; i < 8; i++)
		{
			mostSignificant = (mostSignificant << 8) | (ordered[i] & 0xFF);
			leastSignificant = (leastSignificant << 8) | (ordered[i + 8] & 0xFF);
		}
	}

	private Guid(long mostSignificant, long leastSignificant)
	{
		this.mostSignificant = mostSignificant;
		this.leastSignificant = leastSignificant;
	}

	/**
	 * Swaps the byte order of the first three fields (4, 2 and 2 bytes); the same swap goes
	 * both ways between text order and the .NET layout.
	 */
	private static byte[] reorder(byte[] bytes)
	{
		byte[] result = bytes.clone();
		int[] swap = { 3, 2, 1, 0, 5, 4, 7, 6 };
		for (int i = 0; i < swap.length; i++)
			result[i] = bytes[swap[i]];
		return result;
	}

	public static Guid newGuid()
	{
		return fromUUID(UUID.randomUUID());
	}

	public static Guid fromUUID(UUID uuid)
	{
		return new Guid(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
	}

	public UUID toUUID()
	{
		return new UUID(mostSignificant, leastSignificant);
	}

	public static boolean areEqual(Guid a, Guid b)
	{
		return a == null ? b == null : a.equals(b);
	}

	public byte[] toByteArray()
	{
		byte[] ordered = new byte[16];
		for (int i = 0; i < 8; i++)
		{
			ordered[i] = (byte) (mostSignificant >>> (56 - 8 * i));
			ordered[i + 8] = (byte) (leastSignificant >>> (56 - 8 * i));
		}
		return reorder(ordered);
	}

	public byte[] toBytes()
	{
		return toByteArray();
	}

	public Guid copy()
	{
		return new Guid(mostSignificant, leastSignificant);
	}

	public void copyTo(Guid target)
	{
		target.mostSignificant = mostSignificant;
		target.leastSignificant = leastSignificant;
	}

	/**
	 * "N" gives 32 digits, "B" braces and "P" parentheses around the dashed form, which "D",
	 * null or "" give alone.
	 */
	public String format(String format)
	{
		String text = toUUID().toString();
		if (format == null || format.length() == 0 || format.equalsIgnoreCase("D"))
			return text;
		if (format.equalsIgnoreCase("N"))
			return text.replace("-", "");
		if (format.equalsIgnoreCase("B"))
			return "{" + text + "}";
		if (format.equalsIgnoreCase("P"))
			return "(" + text + ")";
		throw new FormatException("Format String can be only \"D\", \"d\", \"N\", \"n\", \"P\", \"p\", \"B\" or \"b\".");
	}

	public String toString(String format, Object provider)
	{
		return format(format);
	}

	@Override
	public String toString()
	{
		return format(null);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof Guid && ((Guid) obj).mostSignificant == mostSignificant
				&& ((Guid) obj).leastSignificant == leastSignificant;
	}

	@Override
	public int hashCode()
	{
		return toUUID().hashCode();
	}

	public int compareTo(Guid other)
	{
		return toUUID().compareTo(other.toUUID());
	}
}
