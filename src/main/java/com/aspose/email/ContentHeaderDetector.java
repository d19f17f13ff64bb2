package com.aspose.email;

/**
 * Detects the 128-byte MacBinary header that Macintosh mailers put before a file's data fork.
 */
final class ContentHeaderDetector
{
	private ContentHeaderDetector()
	{
	}

	/**
	 * True for a MacBinary II header: bytes 0, 74 and 82 zero, a file name of 1 to 63 chars, and
	 * the CRC-CCITT of bytes 0 to 123 stored at 124.
	 */
	static boolean hasHeader(byte[] header)
	{
		if (header == null || header.length < 128 || header[0] != 0 || header[74] != 0 || header[82] != 0)
		{
			return false;
		}
		int nameLength = header[1] & 0xff;
		if (nameLength < 1 || nameLength > 63)
		{
			return false;
		}
		int crc = 0;
		for (int i = 0; i < 124; i++)
		{
			crc ^= (header[i] & 0xff) << 8;
			for (int bit = 0; bit < 8; bit++)
			{
				crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xffff : (crc << 1) & 0xffff;
			}
		}
		return crc == (((header[124] & 0xff) << 8) | (header[125] & 0xff));
	}
}
