package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

import com.aspose.email.ms.System.BitConverter;

/**
 * Subnode leaf block (SLBLOCK, type 3): the entries of a node's subnodes. Layout: type 2, level
 * 0, entry count (2 bytes), 4 bytes padding, then per entry the subnode id, data block id and
 * subnode block id, 8 bytes each in the Unicode format and 4 in ANSI.
 */
class ObjectCollection extends ObjectNode
{
	private List entries;

	ObjectCollection()
	{
		this(new ArrayList());
	}

	ObjectCollection(List entries)
	{
		this.entries = entries;
	}

	@Override
	int getType()
	{
		return 3;
	}

	/**
	 * The subnode entries.
	 */
	List getEntries()
	{
		return entries;
	}

	/**
	 * The subnode entries.
	 */
	List getItems()
	{
		return entries;
	}

	void add(ObjectEntry entry)
	{
		entries.add(entry);
	}

	/**
	 * Puts entry in place of the entry with the same subnode id, or adds it.
	 */
	void replaceEntry(ObjectEntry entry)
	{
		for (int i = 0; i < entries.size(); i++)
		{
			if (((ObjectEntry)entries.get(i)).getId().getValue() == entry.getId().getValue())
			{
				entries.set(i, entry);
				return;
			}
		}
		entries.add(entry);
	}

	@Override
	byte[] getBytes()
	{
		return toBytes(0);
	}

	/**
	 * The block bytes for the format (0 Unicode, else ANSI).
	 */
	byte[] toBytes(int version)
	{
		int width = version == 0 ? 8 : 4;
		int header = version == 0 ? 8 : 4;
		byte[] result = new byte[header + entries.size() * width * 3];
		result[0] = 2;
		result[1] = 0;
		System.arraycopy(BitConverter.getBytes((short)entries.size()), 0, result, 2, 2);
		int pos = header;
		for (Object o : entries)
		{
			ObjectEntry e = (ObjectEntry)o;
			pos = put(result, pos, e.getId().getValue(), width);
			pos = put(result, pos, e.getDataInfo().getKey(), width);
			pos = put(result, pos, e.getChildInfo().getKey(), width);
		}
		return result;
	}

	static int put(byte[] target, int pos, long value, int width)
	{
		System.arraycopy(BitConverter.getBytes(value), 0, target, pos, width);
		return pos + width;
	}

	static long get(byte[] source, int pos, int width)
	{
		return width == 8 ? BitConverter.toInt64(source, pos) : BitConverter.toUInt32(source, pos);
	}

	/**
	 * Reads a subnode leaf block; width is the bytes per id, 8 in the Unicode format (after 4
	 * bytes of padding) and 4 in ANSI.
	 */
	static ObjectCollection decode(byte[] data, int width)
	{
		List list = new ArrayList();
		int count = BitConverter.toUInt16(data, 2);
		int size = width * 3;
		for (int i = 0, pos = width; i < count && pos + size <= data.length; i++, pos += size)
		{
			list.add(new ObjectEntry(get(data, pos, width), get(data, pos + width, width), get(data, pos + width * 2, width), width == 8 ? 0 : 1));
		}
		return new ObjectCollection(list);
	}
}
