package com.aspose.email;

import com.aspose.email.ms.System.Guid;

/**
 * A named property (MS-OXMSG 2.2.3): a property with an id in 0x8000-0xFFFE whose meaning is given by
 * a property set GUID and either a numeric id (kind 0) or a string name (kind 1), as recorded in
 * the named property mapping storage.
 */
public class MapiNamedProperty extends MapiProperty
{
	///#region Fields
	/** GUID index of the entry: 1 PS_MAPI, 2 PS_PUBLIC_STRINGS, 3 and up the GUID stream. */
	int guidIndex;

	/** Numeric id (kind 0) or offset into the string stream (kind 1). */
	long nameId;

	/** The numeric id of a kind 0 property. */
	long longId;

	private int kind;

	private int propertyIndex;

	private Guid guid = new Guid();

	private String name = "";
	///#endregion

	///#region Constructors
	MapiNamedProperty()
	{
	}
	///#endregion

	///#region Properties
	/** 0 for a numeric id, 1 for a string name. */
	public int getKind()
	{
		return kind;
	}

	public Guid getGuid()
	{
		return guid;
	}

	/**
	 * The string name of a kind 1 property; for kind 0, the numeric id in hex (at least 4 digits).
	 */
	public String getNameId()
	{
		return name;
	}
	///#endregion

	///#region Methods
	/**
	 * Reads an 8-byte row of the entry stream: the name identifier or string offset (4 bytes), then a
	 * 16-bit field whose bit 0 is the kind and bits 1-15 the GUID index, then the property index (2 bytes).
	 */
	void parseEntry(byte[] entry)
	{
		nameId = (entry[0] & 0xFFL) | ((entry[1] & 0xFFL) << 8) | ((entry[2] & 0xFFL) << 16) | ((entry[3] & 0xFFL) << 24);
		int field = (entry[4] & 0xFF) | ((entry[5] & 0xFF) << 8);
		kind = field & 1;
		guidIndex = field >>> 1;
		propertyIndex = (entry[6] & 0xFF) | ((entry[7] & 0xFF) << 8);
		longId = kind == 0 ? nameId : 0L;
	}

	/**
	 * Gives this named property the GUID and name that the mapping resolved, and the tag, type and
	 * value of the property it names.
	 */
	void bind(Guid guid, String nameId, MapiProperty property)
	{
		this.guid = guid == null ? new Guid() : guid;
		this.name = nameId == null ? "" : nameId;
		setTag(property.getTag());
		copyData(property.getData());
	}

	/**
	 * The tag of the name-to-id bucket stream that lists this property (MS-OXMSG 2.2.3.1.4):
	 * stream id 0x1000 plus (identifier XOR (GUID index shifted left by 1, or'ed with the kind))
	 * modulo 0x1F, type PT_BINARY.
	 */
	long getStreamTag()
	{
		long identifier = kind == 0 ? nameId : crc32(name);
		long bucket = (identifier ^ (((long)guidIndex << 1) | kind)) % 0x1F;
		return ((0x1000L + bucket) << 16) | 0x0102L;
	}

	/**
	 * The 8-byte row of this property in its bucket stream: the numeric id (kind 0) or the CRC-32 of
	 * the UTF-16LE name (kind 1), the GUID index and kind field, and the property index.
	 */
	byte[] getStreamEntry()
	{
		long identifier = kind == 0 ? nameId : crc32(name);
		int field = (guidIndex << 1) | kind;
		int index = propertyIndex != 0 ? propertyIndex : (int)(((getTag() >>> 16) - 0x8000L) & 0xFFFF);
		byte[] row = new byte[8];
		row[0] = (byte)identifier;
		row[1] = (byte)(identifier >>> 8);
		row[2] = (byte)(identifier >>> 16);
		row[3] = (byte)(identifier >>> 24);
		row[4] = (byte)field;
		row[5] = (byte)(field >>> 8);
		row[6] = (byte)index;
		row[7] = (byte)(index >>> 8);
		return row;
	}

	/**
	 * CRC-32 of the name in UTF-16LE as MS-OXMSG 2.2.3.2.2 gives it: polynomial 0xEDB88320, start
	 * value 0, no final inversion.
	 */
	private static long crc32(String text)
	{
		byte[] bytes = (text == null ? "" : text).getBytes(java.nio.charset.StandardCharsets.UTF_16LE);
		long crc = 0;
		for (byte b : bytes)
		{
			crc ^= (b & 0xFF);
			for (int bit = 0; bit < 8; bit++)
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xEDB88320L : crc >>> 1;
		}
		return crc & 0xFFFFFFFFL;
	}
	///#endregion
}
