/*
 * Holds one MAPI property as a 32-bit tag and a raw byte buffer, with an optional list of values
 * for multivalued string and binary kinds. Constructors and the static create helpers fill the
 * buffer, and the set methods overwrite it with fixed eight-byte layouts. The get methods decode
 * the same buffer on demand as a boolean, an integer, a file time or text. The low 16 bits of the
 * tag give the data type, which decides how getString and toString decode the buffer. For text, a
 * non-empty value list is used instead of the buffer.
 */
package com.aspose.email;

public class MapiProperty
{
	private long tag;
	/**
	 * isSigned compares this with SIGNATURE_MARKER; the constructors set it.
	 */
	private long dataKind;
	String name;
	private byte[] data;
	static long SIGNATURE_MARKER = 6;
	static long ALT_MARKER = 2;
	
	/**
	 * Values of a multivalued property. getMVEntries creates the list on first use, and when it is
	 * non-empty both getString overloads return the joined values instead of decoding data.
	 */
	private java.util.ArrayList mvEntries ;

	protected MapiProperty()
	{
		this.name = "";
	}

	public MapiProperty(long __tag, long dataKind, byte[] data)
	{
		this("", __tag, dataKind, data);
	}

	/**
	 * Accepts only PT_MV_BINARY, PT_MV_STRING8 and PT_MV_UNICODE tags. For three values, the first
	 * four of eight data bytes hold the byte form of 12, the value count times four, and isSigned
	 * reports true.
	 */
	public MapiProperty(long tag, java.util.List values)
	{
		if (values == null)
		{
			
			throw new com.aspose.email.ms.System.IllegalArgumentException( "values");
		}

		switch ((int)(tag & 0xffffl))
		{
			case com.aspose.email.MapiPropertyType.PT_MV_BINARY:
			case com.aspose.email.MapiPropertyType.PT_MV_STRING8:
			case com.aspose.email.MapiPropertyType.PT_MV_UNICODE:
				break;
			default:
				throw new UnsupportedOperationException("Property kind is not supported by the constructor");
		}

		mvEntries = com.aspose.email.private_.collections.CollectionHelper.toArrayList(values);
		this.tag = tag;
		this.dataKind = SIGNATURE_MARKER;
		this.name = "";
		byte tempVar = 8;
		this.data = new byte[tempVar];
		com.aspose.email.ms.System.ArrayUtil.copy(com.aspose.email.ms.System.BitConverter.getBytes(values.size() * 4), 0, this.data, 0, 4);
	}

	public MapiProperty(long __tag, byte[] data)
	{
		this("", __tag, SIGNATURE_MARKER, data);
	}

	/**
	 * Copies the array, so later changes to the caller's buffer do not reach this property. A null
	 * array leaves data null, and the numeric getters then throw IllegalStateException.
	 */
	public MapiProperty(String name, long __tag, long dataKind, byte[] data)
	{
		this.tag = __tag;
		this.dataKind = dataKind;
		this.name = name;
		if (data != null && data.length >= 0)
		{
			this.data = new byte[data.length];
			com.aspose.email.ms.System.ArrayUtil.copy(data, 0, this.data, 0, data.length);
		}
	}

	/**
	 * Each create helper starts with null data and lets a set method write the encoding. createRaw
	 * stores the caller's array itself instead, so the caller and the property share one array.
	 */
	static MapiProperty createLong(long id, long value)
	{
		MapiProperty entry = new MapiProperty(id, (byte[])null);
		entry.setLong(value);
		return entry;
	}

	static MapiProperty createLongPair(long id, long value, long upperValue)
	{
		MapiProperty entry = new MapiProperty(id, (byte[])null);
		entry.setLongPair(value, upperValue);
		return entry;
	}

	static MapiProperty createDateTime(long id, com.aspose.email.ms.System.TimeValue value)
	{
		MapiProperty entry = new MapiProperty(id, (byte[])null);
		entry.setDateTime(value);
		return entry;
	}

	static MapiProperty createRaw(long id, byte[] data)
	{
		MapiProperty entry = new MapiProperty(id, (byte[])null);
		entry.data = data;
		return entry;
	}

	/**
	 * Joins the toString of each entry with commas and drops the last comma. Entries "a" and "b"
	 * give "a,b", and an empty list gives an empty string.
	 */
	private String joinMvEntries()
	{
		StringBuilder sb = new StringBuilder();
		for (int idx = 0; idx < getMVEntries().size(); ++idx)
		{
			com.aspose.email.ms.System.StringUtil.appendFormat(sb, "{0},", new Object[] {getMVEntries().get(idx).toString()});
		}
		return sb.length() > 0
				? sb.substring(0, sb.length() - 1 + 0)
				: "";
	}

	/**
	 * Appends each byte formatted with the {0:X2} pattern, in buffer order. Null data gives an
	 * empty string.
	 */
	private String toHexString()
	{
		if (this.data == null)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; ++i)
		{
			com.aspose.email.ms.System.StringUtil.appendFormat(sb, "{0:X2}", new Object[] {Byte.valueOf(data[i])});
		}
		return sb.toString();
	}

	static String stripNulls(String value)
	{
		return !com.aspose.email.ms.System.StringUtil.isNullOrEmpty(value)
				? value.replace("\0", "")
				: value;
	}

	/**
	 * Writes the low 32 bits little-endian into bytes 0 to 3, sets byte 4 to 3 and leaves bytes 5
	 * to 7 zero. A value of 0x01020304 gives 04 03 02 01 03 00 00 00, and getInt32 reads the first
	 * four bytes back.
	 */
	void setLong(long value)
	{
		byte[] byteArray = new byte[8];
		
		byteArray[0] = (byte)(value & 0xffl);
		byteArray[1] = (byte)((value & 0xff00l) >> 8);
		byteArray[2] = (byte)((value & 0xff0000l) >> 16);
		byteArray[3] = (byte)((value & 0xff000000l) >> 24);
		byteArray[4] = 3;

		this.data = byteArray;
	}

	/**
	 * Stores the 64-bit file time little-endian in all eight bytes, which is the layout getLong,
	 * and through it getFileTime, reads back.
	 */
	void setDateTime(com.aspose.email.ms.System.TimeValue value)
	{
		long lvalue = value.toFileTime();
		byte[] b = new byte[8];
		
		b[0] = (byte)(lvalue & 0xffl);
		b[1] = (byte)((lvalue & 0xff00l) >> 8);
		b[2] = (byte)((lvalue & 0xff0000l) >> 16);
		b[3] = (byte)((lvalue & 0xff000000l) >> 24);
		b[4] = (byte)((lvalue & 0xff00000000l) >> 32);
		b[5] = (byte)((lvalue & 0xff0000000000l) >> 40);
		b[6] = (byte)((lvalue & 0xff000000000000l) >> 48);
		b[7] = (byte)((lvalue & 0xff00000000000000l) >> 56);

		this.data = b;
	}

	void setTag(long value)
	{
		this.tag = value;
	}

	/**
	 * The lower value goes little-endian into bytes 0 to 3, but the upper value goes big-endian
	 * into bytes 4 to 7. Lower 0x10 and upper 0x20 give 10 00 00 00 00 00 00 20.
	 */
	void setLongPair(long lower, long upper)
	{
		byte[] byteArray = new byte[8];
		
		byteArray[0] = (byte)(lower & 255);
		byteArray[1] = (byte)((lower & 65280) >> 8);
		byteArray[2] = (byte)((lower & 0xff0000l) >> 16);
		byteArray[3] = (byte)((lower & 0xff000000l) >> 24);

		byteArray[4] = (byte)((upper & 0xff000000l) >> 24);
		byteArray[5] = (byte)((upper & 0xff0000l) >> 16);
		byteArray[6] = (byte)((upper & 65280) >> 8);
		byteArray[7] = (byte)(upper & 255);

		this.data = byteArray;
	}

	/**
	 * Copies the array, unlike setData. A null argument keeps the current data.
	 */
	void copyData(byte[] data)
	{
		if (data != null && data.length >= 0)
		{
			this.data = new byte[data.length];
			com.aspose.email.ms.System.ArrayUtil.copy(data, 0, this.data, 0, data.length);
		}
	}

	void setData(byte[] data)
	{
		this.data = data;
	}

	com.aspose.email.ms.System.TimeValue getFileTime()
	{
		return com.aspose.email.ms.System.TimeValue.fromFileTime(this.getLong());
	}

	/**
	 * True when the first byte is non-zero; any later bytes are ignored.
	 */
	public boolean getBoolean()
	{
		if (this.data == null || data.length == 0)
		{
			throw new IllegalStateException("The binary data should not be null or empty.");
		}

		return this.data[0] != 0;
	}

	public byte[] getData()
	{
		return data;
	}

	public int getDataType()
	{
		return (int)(this.tag & 0xffffl);
	}

	public java.util.Date getDateTime()
	{
		return this.getFileTime().toDate();
	}

	/**
	 * The upper 16 bits of the tag. Tag 0x0037001F gives identifier 0x0037, while getDataType
	 * gives 0x001F, which is PT_UNICODE.
	 */
	public long getIdentifier()
	{
		return (tag >> 16) & 0xFFFF;
	}

	/**
	 * Reads the first four bytes little-endian, so 01 02 03 04 gives 0x04030201. Buffers of one to
	 * three bytes are read as a short instead, and bytes after the fourth are ignored.
	 */
	public int getInt32()
	{
		if (this.data == null || data.length == 0)
		{
			throw new IllegalStateException("The binary data should not be null or empty.");
		}

		if (data.length < 4)
		{
			return getShort();
		}

		int val = (data[3] & 0xFF);
		for (int i = 1; i < 4; i++)
		{
			val = (val << 8) + (data[3 - i] & 0xff);
		}

		return val;
	}

	/**
	 * Builds the low word from bytes 0 to 3 and the high word from bytes 4 to 7, both
	 * little-endian. Buffers shorter than eight bytes fall back to getInt32, whose int result is
	 * sign-extended.
	 */
	public long getLong()
	{
		if (this.data == null || data.length == 0)
		{
			throw new IllegalStateException("The binary data should not be null or empty.");
		}

		if (data.length < 8)
		{
			return getInt32();
		}

		long value = (data[3] & 0xFF);
		long lvalue = (data[7] & 0xff);
		for (int i = 1; i < 4; i++)
		{
			value = (value << 8) + (data[3 - i] & 0xFF);
			lvalue = (lvalue << 8) + (data[7 - i] & 0xFF);
		}

		return (lvalue << 32) | value;
	}

	/**
	 * Creates and keeps an empty list on the first call, so entries that callers add to the
	 * returned list stay with this property.
	 */
	public java.util.List getMVEntries()
	{
		return mvEntries != null
				? this.mvEntries
				: (this.mvEntries = new java.util.ArrayList());
	}

	public String getName()
	{
		return this.name;
	}

	public String getPropertyTagName()
	{
		return MapiPropertyTag.getPropertyName(this.tag);
	}

	/**
	 * Little-endian from the first two bytes. A one-byte buffer gives that byte as an unsigned
	 * value, so FF gives 255.
	 */
	public short getShort()
	{
		if (this.data == null || data.length == 0)
		{
			throw new IllegalStateException("The binary data should not be null or empty.");
		}

		if (data.length < 2)
		{
			return (short)(data[0] & 0xff);
		}

		return (short)(((data[1] & 0xFF) << 8) + (data[0] & 0xFF));
	}

	/**
	 * Non-empty multivalued entries are returned in place of decoding the data. PT_STRING8 and
	 * PT_MV_STRING8 data passes through TextConverter.escapeHighBytes and decodes as LATIN1; every
	 * other type decodes as UNICODE. Null or empty data skips decoding and passes null to
	 * stripNulls.
	 */
	public String getString()
	{
		String value = null;
		if (this.data != null && data.length > 0)
		{
			byte[] data = this.data;
			com.aspose.email.private_.text.CodePage cp = com.aspose.email.private_.text.CodePage.UNICODE;

			long propertyType = (this.tag & 0xffffl);
			// multivalued properties are returned as a comma separated list
			if (mvEntries != null && mvEntries.size() > 0)
			{
				return joinMvEntries();
			}

			switch ((int)propertyType)
			{
				case com.aspose.email.MapiPropertyType.PT_MV_STRING8:
				case com.aspose.email.MapiPropertyType.PT_STRING8:
					data = TextConverter.escapeHighBytes(data);
					cp = com.aspose.email.private_.text.CodePage.LATIN1;
					break;
				default:
					break;
			}

			value = cp.getString(data);
		}

		return stripNulls(value);
	}

	/**
	 * Returns null for null or empty data before it looks at the multivalued entries. A failed
	 * code page lookup is swallowed, which leaves cp null or at the result of the first lookup.
	 */
	public String getString(int codePage)
	{
		if (this.data == null || data.length <= 0)
		{
			return null;
		}

		byte[] data = this.data;
		com.aspose.email.private_.text.CodePage cp = null;
		try
		{
			cp = com.aspose.email.private_.text.CodePage.getEncoding(codePage);
			// code page 20866 is replaced by the code page its encoding reports
			if (codePage == 20866)
			{
				try
				{
					cp = com.aspose.email.private_.text.CodePage.getEncoding(cp.getWindowsCodePage());
				}
				catch (IllegalArgumentException | UnsupportedOperationException e)
				{
					// do nothing.
				}
			}
		}
		catch (IllegalArgumentException | UnsupportedOperationException e)
		{
			// do nothing.
		}

		// multivalued properties are returned as a comma separated list
		if (mvEntries != null && mvEntries.size() > 0)
		{
			return this.joinMvEntries();
		}

		// Only the two 8-bit string types use the requested code page. For them, a null cp falls
		// back to LATIN1 and ASCII is replaced by code page 1252. Every other type decodes as
		// UNICODE, whatever codePage says.
		switch ((int)(this.tag & 0xffffl))
		{

			case com.aspose.email.MapiPropertyType.PT_MV_STRING8:
			case com.aspose.email.MapiPropertyType.PT_STRING8:

				if (cp != null)
				{
					if (cp == com.aspose.email.private_.text.CodePage.ASCII)
					{
						cp = com.aspose.email.private_.text.CodePage.getEncoding(1252);
					}
					break;
				}
				cp = com.aspose.email.private_.text.CodePage.LATIN1;
				break;
			default:
				cp = com.aspose.email.private_.text.CodePage.UNICODE;
				break;

		}
		String value = cp.getString(data);

		// Now strip NULLs
		return stripNulls(value);
	}

	public long getTag()
	{
		return tag;
	}

	public boolean isSigned()
	{
		return this.dataKind == SIGNATURE_MARKER;
	}

	/**
	 * Chooses the decoder by data type; PT_MV_BINARY and any type not listed print as hex. The
	 * boolean, short and integer cases throw IllegalStateException when the data is empty.
	 */
	@Override
	public String toString()
	{
		switch (getDataType())
		{
			case MapiPropertyType.PT_MV_BINARY:
				break;
			case MapiPropertyType.PT_BOOLEAN:
				return Boolean.toString(this.getBoolean());
			case MapiPropertyType.PT_SHORT:
				return Short.toString(this.getShort());
			case MapiPropertyType.PT_LONG:
				return Long.toString(this.getLong());
			case MapiPropertyType.PT_LONGLONG:
				return Long.toString((this.getLong()));
			case MapiPropertyType.PT_UNICODE:
				return this.getString();
			case MapiPropertyType.PT_STRING8:
				return this.getString();

			case MapiPropertyType.PT_BINARY:
				return this.toHexString();
			case MapiPropertyType.PT_SYSTIME:
				return this.getFileTime().toString();
			default:
				break;
		}
		
		return toHexString();
	}
}
