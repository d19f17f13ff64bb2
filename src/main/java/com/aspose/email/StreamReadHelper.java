package com.aspose.email;

/**
 * Reads values at a given place of a stream.
 */
final class StreamReadHelper
{
	private StreamReadHelper()
	{
	}

	/**
	 * The little-endian 32-bit length at position; -1 if fewer than 4 bytes are there. The stream's
	 * position is left after it.
	 */
	static int readLengthAt(com.aspose.email.ms.System.IO.DataSource stream, long position)
	{
		if (position < 0 || position + 4 > stream.getLength())
		{
			return -1;
		}
		byte[] bytes = new byte[4];
		stream.setPosition(position);
		if (stream.read(bytes, 0, 4) != 4)
		{
			return -1;
		}
		return com.aspose.email.ms.System.BitConverter.toInt32(bytes, 0);
	}
}
