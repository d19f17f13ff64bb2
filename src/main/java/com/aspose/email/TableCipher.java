/*
 * Byte-level transforms built around one constant table, read in 256-entry sections at offsets 0,
 * 256 and 512. encryptStream runs each byte through all three sections under a 16-bit key that
 * advances by one per byte. substituteBytes maps bytes through one section with no key. xorFold
 * folds two values into 16 bits, and buildPacket and bytesToLong write and read a property id at
 * offset 20 of a 24-byte packet. The remaining helpers trim, join and checksum arrays.
 */
package com.aspose.email;

class TableCipher
{
	/**
	 * Always indexed as a section offset plus a value masked to 0..255, using offsets 0, 256 and
	 * 512.
	 */
	private static byte[] substitutionTable =
		new byte[] 
			{ 65, 54, 19, 98, -88, 33, 110, -69, -12, 22, -52, 4, 127, 100, -24, 93, 30, -14, -53, 42,
			116, -59, 94, 53, -46, -107, 71, -98, -106, 45, -102, -120, 76, 125, -124, 63, -37, -84, 49, -74, 72, 95,
			-10, -60, -40, 57, -117, -25, 35, 59, 56, -114, -56, -63, -33, 37, -79, 32, -91, 70, 96, 78, -100, -5, -86,
			-45, 86, 81, 69, 124, 85, 0, 7, -55, 43, -99, -123, -101, 9, -96, -113, -83, -77, 15, 99, -85, -119, 75,
			-41, -89, 21, 90, 113, 102, 66, -65, 38, 74, 107, -104, -6, -22, 119, 83, -78, 112, 5, 44, -3, 89, 58, -122,
			126, -50, 6, -21, -126, 120, 87, -57, -115, 67, -81, -76, 28, -44, 91, -51, -30, -23, 39, 79, -61, 8, 114,
			-128, -49, -80, -17, -11, 40, 109, -66, 48, 77, 52, -110, -43, 14, 60, 34, 50, -27, -28, -7, -97, -62, -47,
			10, -127, 18, -31, -18, -111, -125, 118, -29, -105, -26, 97, -118, 23, 121, -92, -73, -36, -112, 122, 92,
			-116, 2, -90, -54, 105, -34, 80, 26, 17, -109, -71, 82, -121, 88, -4, -19, 29, 55, 73, 27, 106, -32, 41, 51,
			-103, -67, 108, -39, -108, -13, 64, 84, 111, -16, -58, 115, -72, -42, 62, 101, 24, 68, 31, -35, 103, 16,
			-15, 12, 25, -20, -82, 3, -95, 20, 123, -87, 11, -1, -8, -93, -64, -94, 1, -9, 46, -68, 36, 104, 117, 13,
			-2, -70, 47, -75, -48, -38, 61, 20, 83, 15, 86, -77, -56, 122, -100, -21, 101, 72, 23, 22, 21, -97, 2, -52,
			84, 124, -125, 0, 13, 12, 11, -94, 98, -88, 118, -37, -39, -19, -57, -59, -92, -36, -84, -123, 116, -42,
			-48, -89, -101, -82, -102, -106, 113, 102, -61, 99, -103, -72, -35, 115, -110, -114, -124, 125, -91, 94,
			-47, 93, -109, -79, 87, 81, 80, -128, -119, 82, -108, 79, 78, 10, 107, -68, -115, 127, 110, 71, 70, 65, 64,
			68, 1, 17, -53, 3, 63, -9, -12, -31, -87, -113, 60, 58, -7, -5, -16, 25, 48, -126, 9, 46, -55, -99, -96,
			-122, 73, -18, 111, 77, 109, -60, 45, -127, 52, 37, -121, 27, -120, -86, -4, 6, -95, 18, 56, -3, 76, 66,
			114, 100, 19, 55, 36, 106, 117, 119, 67, -1, -26, -76, 75, 54, 92, -28, -40, 53, 61, 69, -71, 44, -20, -73,
			49, 43, 41, 7, 104, -93, 14, 105, 123, 24, -98, 33, 57, -66, 40, 26, 91, 120, -11, 35, -54, 42, -80, -81,
			62, -2, 4, -116, -25, -27, -104, 50, -107, -45, -10, 74, -24, -90, -22, -23, -13, -43, 47, 112, 32, -14, 31,
			5, 103, -83, 85, 16, -50, -51, -29, 39, 59, -38, -70, -41, -62, 38, -44, -111, 29, -46, 28, 34, 51, -8, -6,
			-15, 90, -17, -49, -112, -74, -117, -75, -67, -64, -65, 8, -105, 30, 108, -30, 97, -32, -58, -63, 89, -85,
			-69, 88, -34, 95, -33, 96, 121, 126, -78, -118, 71, -15, -76, -26, 11, 106, 114, 72, -123, 78, -98, -21,
			-30, -8, -108, 83, -32, -69, -96, 2, -24, 90, 9, -85, -37, -29, -70, -58, 124, -61, 16, -35, 57, 5, -106,
			48, -11, 55, 96, -126, -116, -55, 19, 74, 107, 29, -13, -5, -113, 38, -105, -54, -111, 23, 1, -60, 50, 45,
			110, 49, -107, -1, -39, 35, -47, 0, 94, 121, -36, 68, 59, 26, 40, -59, 97, 87, 32, -112, 61, -125, -71, 67,
			-66, 103, -46, 70, 66, 118, -64, 109, 91, 126, -78, 15, 22, 41, 60, -87, 3, 84, 13, -38, 93, -33, -10, -73,
			-57, 98, -51, -115, 6, -45, 105, 92, -122, -42, 20, -9, -91, 102, 117, -84, -79, -23, 69, 33, 112, 12, -121,
			-97, 116, -92, 34, 76, 111, -65, 31, 86, -86, 46, -77, 120, 51, 80, -80, -93, -110, -68, -49, 25, 28, -89,
			99, -53, 30, 77, 62, 75, 27, -101, 79, -25, -16, -18, -83, 58, -75, 89, 4, -22, 64, 85, 37, 81, -27, 122,
			-119, 56, 104, 82, 123, -4, 39, -82, -41, -67, -6, 7, -12, -52, -114, 95, -17, 53, -100, -124, 43, 21, -43,
			119, 52, 73, -74, 18, 10, 127, 113, -120, -3, -99, 24, 65, 125, -109, -40, 88, 44, -50, -2, 36, -81, -34,
			-72, 54, -56, -95, -128, -90, -103, -104, -88, 47, 14, -127, 101, 115, -28, -62, -94, -118, -44, -31, 17,
			-48, 8, -117, 42, -14, -19, -102, 100, 63, -63, 108, -7, -20 };

	public static int xorFold(long a, long b)
	{
		// Only bits 0..31 of the XOR matter, and their two 16-bit halves are XORed, so a =
		// 0x12345678 and b = 0 give 0x5678 ^ 0x1234 = 0x444C.
		long x = (a ^ b);
		return (int)((int)(x) & 0xffff ^ (((int)(x >> 16)) & 0xffff));
	}

	public static int xorFoldFrom(long a, DocumentInfo documentInfo)
	{
		// Same fold, using the key held by documentInfo.
		return xorFold(a, documentInfo.getKey());
	}

	/**
	 * Puts the low 16 bits of a into bits 16..31 and the low 16 bits of b into bits 0..15, so
	 * makeTag(0x1234, 0x5678) is 0x12345678.
	 */
	public static long makeTag(int a, int b)
	{
		return ((long)(a & 0xffff)) << 16 | (b & 0xffff);
	}

	public static long bytesToLong(byte[] buffer)
	{
		// Reads the unsigned 32-bit value at offset 20, the slot where buildPacket puts the
		// property id, so buffer needs at least 24 bytes.
		return com.aspose.email.ms.System.BitConverter.toUInt32(buffer, 20);
	}

	/// <summary>
	/// Decrypts the specified data with the key specified.
	/// </summary>
	/// <param name="data">Data which should be decrypted. Decrypts in place.</param>
	/// <param name="key">Key used to decrypt the data.</param>
	public static void encryptStream(byte[] data, long key)
	{
		int length = data.length;
		// The key is cut to 32 bits and its halves XORed, and only the low 16 bits of keyState are
		// used: key 0x00010002 starts at 0x0003, low byte 3 and high byte 0.
		long k = key & 0xffffffffL;
		int keyState = (int)(k ^ (k >> 16));
		int pos = 0;
		while (--length >= 0)
		{
			int b = data[pos] & 0xff;
			int keyLow = keyState & 0xffff;
			int keyLowByte = (byte)keyLow & 0xff;
			// Round one adds the low key byte and masks to 0..255 before indexing section 0.
			int t1 = (byte)(b + keyLowByte) & 0xff;
			t1 = substitutionTable[t1] & 0xff; // 00 - ff

			int keyHighByte = (byte)(keyLow >> 8) & 0xff;
			// Round two adds the high key byte and uses section 256; round three subtracts it,
			// masks, and uses section 512.
			int t2 = (byte)(t1 + keyHighByte) & 0xff;
			t2 = substitutionTable[(t2 + 256)] & 0xff;
			t2 = (byte)(t2 - keyHighByte);
			t2 = substitutionTable[((t2 & 0xff) + 512)] & 0xff;
			// Subtracting the low key byte and casting to a byte gives the output.
			t2 = (byte)(t2 - keyLowByte);
			data[pos] = (byte)t2;

			pos++;
			// The 16-bit key steps by one per byte, and 0xFFFF becomes 0x10000, whose low 16 bits
			// are 0, so it wraps to zero; the same input byte maps differently at different
			// positions.
			keyState = keyLow + 1;
		}
	}

	public static void substituteBytes(byte[] array, boolean encrypt)
	{
		int i = array.length;
		int offset = 0;
		// After the shift, encrypt selects section 0 and otherwise section 512, so decrypting 0x05
		// reads index 517.
		int startOffset = encrypt ? 0 : 256;
		startOffset <<= 1;

		if (i >= 4)
		{
			// process leading 0..3 bytes so that offset is aligned to the next 4-byte boundary
			while (0 != ((long)offset % 4))
			{
				array[offset] = substitutionTable[(startOffset + (array[offset] & 0xff))];
				--i; ++offset;
			}

			// process bulk 4-byte blocks
			int j = offset;
			long tmpU, tmpV;

			// Each pass reads four bytes as one unsigned value, then writes its bytes back
			// low-first at j, substituting each one; j and offset advance together, so the bytes
			// are replaced in place.
			while (i >= 4)
			{
				tmpU = (com.aspose.email.ms.System.BitConverter.toUInt32(array, offset)) & 0xffffffffL;
				tmpV = tmpU;
				tmpU = (tmpU & 0xff);
				tmpU = substitutionTable[(startOffset + ((byte)tmpU & 0xff))];
				tmpV = (long)((tmpV >> 8) & 0xffffffffL);
				tmpU = (tmpU & 0xffffffffL);
				array[j] = (byte)tmpU;
				j++;
				tmpU = tmpV;
				tmpU = (tmpU & 0xff);
				tmpU = substitutionTable[(startOffset + ((byte)tmpU & 0xff))];
				tmpV = (long)((tmpV >> 8) & 0xffffffffL);
				tmpU = (tmpU & 0xffffffffL);
				array[j] = (byte)tmpU;
				j++;
				tmpU = tmpV;
				tmpU = (tmpU & 0xff);
				tmpU = substitutionTable[(startOffset + ((byte)tmpU & 0xff))];
				tmpV = (long)((tmpV >> 8) & 0xffffffffL);
				tmpU = (tmpU & 0xffffffffL);
				array[j] = (byte)tmpU;
				j++;
				tmpU = tmpV;
				tmpU = (tmpU & 0xff);
				tmpU = substitutionTable[(startOffset + ((byte)tmpU & 0xff))];
				tmpU = (tmpU & 0xffffffffL);
				array[j] = (byte)tmpU;
				j++;

				i -= 4;
				offset += 4;
			}
		}

		// process the remaining 0..3 bytes (or the complete array: if less than 4 bytes)
		while (--i >= 0)
		{
			array[offset] = substitutionTable[(startOffset + (array[offset] & 0xff))];
			++offset;
		}
	}

	/// <summary>
	/// Builds a packet.
	/// </summary>
	/// <param name="property">The property.</param>
	/// <param name="data">The data.</param>
	public static byte[] buildPacket(PropertyId property, byte[] data)
	{
		// Bytes 0..3 stay zero and data starts at 4; the id written afterwards overwrites any data
		// past 16 bytes, and data longer than 20 bytes does not fit the 24-byte packet.
		byte[] packet = new byte[0x18];
		com.aspose.email.ms.System.Buffer.blockCopy(data, 0, packet, 4, data.length);
		// Only the first 4 bytes of the id's encoding are copied into the packet.
		byte[] bytPropId = com.aspose.email.ms.System.BitConverter.getBytes(property.getValue());
		com.aspose.email.ms.System.Buffer.blockCopy(bytPropId, 0, packet, 20, 4);
		return packet;
	}

	/// <summary>
	/// Skips the specified amount of bytes and returns the rest in an array.
	/// </summary>
	/// <param name="data">Array that should be skipped.</param>
	/// <param name="count">The amount or bytes that should be skipped from the provided array.</param>
	/// <returns>An array that has count bytes skipped from the beginning.</returns>
	public static byte[] skipBytes(byte[] data, int count)
	{
		if (data == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("data");
		}
		// A count of 0 returns the same array rather than a copy, so writes through the result
		// change data.
		if (count == 0)
		{
			return data;
		}
		// A count above data.length gives a negative size and throws NegativeArraySizeException.
		byte[] stream = new byte[data.length - count];
		com.aspose.email.ms.System.Buffer.blockCopy(data, count, stream, 0, stream.length);
		return stream;

	}


	public static byte[] concat(byte[] arr1, byte[] arr2)
	{
		// If one side is null, the other array itself is returned, not a copy; if both are null,
		// the result is null.
		if (arr1 == null)
		{
			return arr2;
		}
		if (arr2 == null)
		{
			return arr1;
		}
		byte[] tempArr = new byte[arr1.length + arr2.length];

		com.aspose.email.ms.System.Buffer.blockCopy(arr1, 0, tempArr, 0, arr1.length);
		com.aspose.email.ms.System.Buffer.blockCopy(arr2, 0, tempArr, arr1.length, arr2.length);

		return tempArr;
	}

	public static long hashBytes(byte[] data)
	{
		// A new Checksum is made for each call, so no state carries from one hash to the next.
		Checksum crc = Checksum.create(0L, 0L);

		return crc.compute(data);
	}

	public static byte[] stripHeader(byte[] data, int decryptOption)
	{
		if (data == null)
		{
			return null;
		}

		// Option 1 drops a 2-byte header when the first byte is 1. Any other option drops 4 bytes
		// when the leading 32-bit value is 1, which needs at least 4 bytes of data. Data without
		// the marker comes back unchanged.
		if (decryptOption == 1)
		{
			return data[0] == 1 ? skipBytes(data, 2) : data;
		}

		return com.aspose.email.ms.System.BitConverter.toInt32(data, 0) == 1 ? skipBytes(data, 4) : data;
	}
}
