/*
 * Holds one TNEF attribute: its level, its type, the data bytes, their length and a 16-bit
 * checksum. An attribute built from values is checked against the registered TnefAttributeName and
 * TnefLevel values, and setData derives its length and checksum. An attribute read from a
 * BinaryReader takes its fields in the order level byte, 32-bit type, 32-bit length, data, then
 * 16-bit checksum. writeTo emits the fields in that same order.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.java.EnumBase;
import java.io.ByteArrayOutputStream;

final class TnefAttribute 
{
	/**
	 * Level (message or attachment)
	 * 
	 */
	private int levelId;
	/** Type of attribute

	 */
	private int type;
	/** Length of attribute

	 */
	private int length;
	/**  Attribute data
	 */

	private byte[] data;
	/**  Check sum of attribute data

	 */
	private int checksum;

	/** Initializes a new instance of TNEF attribute.

	 */
	public TnefAttribute(int typeId, int levelId, byte[] attrData) 
	{
		if (attrData == null)
			throw new com.aspose.email.ms.System.IllegalArgumentException("data");
		if (! EnumBase.isDefined(TnefAttributeName.class, typeId))
			throw new InvalidEnumArgumentException("Unexpected enum value");
		if (! EnumBase.isDefined(TnefLevel.class, levelId))
			throw new InvalidEnumArgumentException("Unexpected enum value");

		this.type = typeId;
		this.levelId = levelId;
		setData(attrData);
	}
    public TnefAttribute(BinaryReader reader)
    {
        if (reader == null)
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");
        // The level byte is masked to 0 to 255, so stored values above 127 stay positive; this
        // constructor validates neither type nor level and keeps the checksum as read.
        levelId = reader.readByte() & 0xFF;
        type = (int)reader.readUInt32();
        length = reader.readInt32();
        data = readData(reader, length);
        checksum = reader.readUInt16();
    }

    private static byte[] readData(BinaryReader reader, int count)
    {
        if (count < 0)
            throw new com.aspose.email.ms.System.IllegalArgumentException("length");
        final int chunkSize = 8192;
        // Reading in chunks of at most 8192 bytes, with the initial buffer capped at that size,
        // keeps a large stated length from allocating its full size before any bytes arrive.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(count, chunkSize));
        int remaining = count;
        while (remaining > 0)
        {
            int requested = Math.min(remaining, chunkSize);
            byte[] chunk = reader.readBytes(requested);
            buffer.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
            // A chunk shorter than requested ends the reading, and the result holds only the bytes
            // received, while the length field keeps the value read.
            if (chunk.length < requested)
                break;
        }
        return buffer.toByteArray();
    }
	/** Type of attribute

	 */
	public int getType()       { return type; }
	/** Save attribute
	 * 
	 * @param writer Binary writer
	 */
	public void writeTo(BinaryWriter writer) 
	{
		if (writer == null)
			throw new com.aspose.email.ms.System.IllegalArgumentException("writer");
		writer.writeByte((byte)levelId);
		writer.writeLong((long) type);
        writer.writeInt32(length);
        writer.writeBytes(data);
        writer.writeInt(checksum);
	}
	/** Sets attribute data

	 */
	public void setData(byte[] attrData)
	{
		if (attrData == null)
			throw new com.aspose.email.ms.System.IllegalArgumentException("attrData");
        // Length and checksum are recomputed from every new array, so both always match data.
        data = attrData;
		length = attrData.length;
		// Sum of the unsigned data bytes, modulo 65536.
		int sum = 0;
		// Each byte is masked first, so byte -1 counts as 255; bytes 0xFF and 0x02 give 257.
		for (byte b : attrData)
			sum = (sum + (b & 0xFF)) & 0xFFFF;
		checksum = sum;
	}
	/** Gets attribute data

	 */
	public byte[] getData() 
	{
		return data;
	}
	/** Level (message or attachment)

	 */
	public int getLevel() { return levelId; }
}
