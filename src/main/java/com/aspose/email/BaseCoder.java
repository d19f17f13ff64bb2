package com.aspose.email;

/**
 * A byte coder that works in chunks (quoted-printable, uuencode): convert reads from an input
 * range, writes to an output range and reports in the cursor the bytes consumed (position), the
 * bytes produced (limit) and whether nothing is held back (done). A coder carries state between
 * calls, so a chunk may end anywhere.
 */
abstract class BaseCoder implements Cloneable, com.aspose.email.ms.System.IDisposable
{
	static final byte[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	static final byte[] LINE_TERMINATOR = {13, 10};
	static final Tables tables = new Tables();

	/**
	 * Converts one chunk; flush says the input ends with it, so held-back bytes are written out.
	 */
	void convert(byte[] input, int inStart, int inCount, byte[] output, int outStart, int outCount, boolean flush, Cursor2 cursor)
	{
		flush(flush);
		transform(input, inStart, inCount, output, outStart, outCount, flush, cursor);
	}

	/**
	 * The work of convert; a coder overrides this or decode.
	 */
	void transform(byte[] input, int inStart, int inCount, byte[] output, int outStart, int outCount, boolean flush, Cursor2 cursor)
	{
		decode(input, inStart, inCount, output, outStart, outCount, flush, cursor);
	}

	void decode(byte[] input, int inStart, int inCount, byte[] output, int outStart, int outCount, boolean flush, Cursor2 cursor)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Called before each chunk with the chunk's flush flag.
	 */
	protected void flush(boolean endOfInput)
	{
	}

	/**
	 * Forgets the state, as for a new input.
	 */
	abstract void reset();

	/**
	 * A coder in the same state; a coder overrides this or deepCopy.
	 */
	BaseCoder copy() throws CloneNotSupportedException
	{
		return deepCopy();
	}

	BaseCoder deepCopy() throws CloneNotSupportedException
	{
		return (BaseCoder)super.clone();
	}

	final BaseCoder cloneCoder() throws CloneNotSupportedException
	{
		return copy();
	}

	@Override
	public void dispose()
	{
	}

	/**
	 * Throws IllegalArgumentException unless both ranges lie inside their arrays; a null input is
	 * allowed with an empty range (a flush).
	 */
	static void checkRange(byte[] input, int inStart, int inCount, byte[] output, int outStart, int outCount)
	{
		if ((input == null && (inStart != 0 || inCount != 0)) || inStart < 0 || inCount < 0 || (input != null && inStart + inCount > input.length))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("input");
		}
		if (output == null || outStart < 0 || outCount < 0 || outStart + outCount > output.length)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("output");
		}
	}

	static void checkArguments(byte[] input, int inStart, int inCount, byte[] output, int outStart, int outCount)
	{
		checkRange(input, inStart, inCount, output, outStart, outCount);
	}

	static void validateArguments(byte[] input, int inStart, int inCount, byte[] output, int outStart, int outCount)
	{
		checkRange(input, inStart, inCount, output, outStart, outCount);
	}

	static boolean isWhitespace(byte b)
	{
		return b == ' ' || b == '\t' || b == '\r' || b == '\n';
	}

	/**
	 * True if the count bytes of buffer from start begin with prefix.
	 */
	static boolean startsWith(byte[] buffer, int start, byte[] prefix, int count)
	{
		if (count < prefix.length)
		{
			return false;
		}
		for (int i = 0; i < prefix.length; i++)
		{
			if (buffer[start + i] != prefix[i])
			{
				return false;
			}
		}
		return true;
	}

	static void copyBytes(byte[] source, int sourceStart, byte[] target, int targetStart, int count)
	{
		System.arraycopy(source, sourceStart, target, targetStart, count);
	}

	/**
	 * decodeBytes maps the ASCII code of a hexadecimal digit (either case) to its value, any other
	 * byte to 0xFF.
	 */
	static final class Tables
	{
		final byte[] decodeBytes = new byte[256];

		Tables()
		{
			java.util.Arrays.fill(decodeBytes, (byte)0xff);
			for (int i = 0; i < 16; i++)
			{
				decodeBytes[HEX_DIGITS[i]] = (byte)i;
				decodeBytes[Character.toLowerCase((char)HEX_DIGITS[i])] = (byte)i;
			}
		}
	}
}
