package com.aspose.email;

public abstract class MapiPropertyStream extends MapiPropertyContainer
{
	/** 
	 Converts the low 32 bits of the value to a little-endian byte array.
	 
	 @param value The value.
	 @return byte[].
	*/
	static byte[] toBytes32(long value)
	{
		// Higher bits are dropped: 0x12345678 gives 78 56 34 12.
		byte[] data = new byte[4];
		data[0] = (byte)(value & 255);
		value = value >> 8;
		data[1] = (byte)(value & 255);
		value = value >> 8;
		data[2] = (byte)(value & 255);
		value = value >> 8;
		data[3] = (byte)(value & 255);

		return data;
	}

	protected abstract com.aspose.email.ms.System.IO.MemoryStream openContentStream();

	public Object getContent()
	{
		return this.openContentStream();
	}

	/**
	 * Every stream reports this same fixed name.
	 */
	public String getName()
	{
		return "__properties_version1.0";
	}
}
