package com.aspose.email;

/**
 * A property to be written to a compound file: its tag and its value bytes.
 */
class PropertyData
{
	private final long tag;
	private final byte[] data;

	PropertyData(long tag, byte[] data)
	{
		this.tag = tag;
		this.data = data;
	}

	long getTag()
	{
		return tag;
	}

	byte[] getData()
	{
		return data;
	}
}
