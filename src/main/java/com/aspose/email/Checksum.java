package com.aspose.email;

/**
 * CRC-32 checksum (reflected polynomial 0xEDB88320, table driven) with a chosen start value and
 * final XOR. create(0xffffffff, 0xffffffff) is the usual CRC-32 of zip and PNG; create(0, 0) is
 * the plain running CRC that starts from 0 and is returned as is.
 */
class Checksum
{
	private static final long[] table = buildTable();

	private final long initialValue;
	private final long finalXor;

	private Checksum(long initialValue, long finalXor)
	{
		this.initialValue = initialValue & 0xffffffffL;
		this.finalXor = finalXor & 0xffffffffL;
	}

	/**
	 * Makes a checksum that starts from initialValue and XORs the result with finalXor; only the
	 * low 32 bits of each count.
	 */
	static Checksum create(long initialValue, long finalXor)
	{
		return new Checksum(initialValue, finalXor);
	}

	private static long[] buildTable()
	{
		long[] t = new long[256];
		for (int n = 0; n < 256; n++)
		{
			long c = n;
			for (int k = 0; k < 8; k++)
			{
				c = (c & 1) != 0 ? 0xEDB88320L ^ (c >>> 1) : c >>> 1;
			}
			t[n] = c;
		}
		return t;
	}

	/**
	 * Checksum of all of data; null counts as empty.
	 */
	long compute(byte[] data)
	{
		return data == null ? compute(data, 0, 0) : compute(data, 0, data.length);
	}

	/**
	 * Checksum of count bytes of data from offset.
	 */
	long compute(byte[] data, int offset, int count)
	{
		long crc = initialValue;
		for (int i = offset; i < offset + count; i++)
		{
			crc = table[(int)((crc ^ data[i]) & 0xff)] ^ (crc >>> 8);
		}
		return (crc ^ finalXor) & 0xffffffffL;
	}

	/**
	 * Checksum of the UTF-16LE bytes of text, the form strings are stored in; null counts as
	 * empty.
	 */
	long compute(String text)
	{
		return compute(text == null ? new byte[0] : text.getBytes(java.nio.charset.StandardCharsets.UTF_16LE));
	}
}
