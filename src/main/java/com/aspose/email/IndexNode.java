package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

import com.aspose.email.ms.System.BitConverter;

/**
 * Subnode index block (SIBLOCK, type 4): entries naming subnode leaf blocks by their first
 * subnode id. Layout: type 2, level 1, entry count, 4 bytes padding, then subnode id and block id,
 * 8 bytes each.
 */
class IndexNode extends ObjectNode
{
	private List entries;

	IndexNode(List entries)
	{
		this.entries = entries;
	}

	@Override
	int getType()
	{
		return 4;
	}

	/**
	 * The index entries.
	 */
	List getEntries()
	{
		return entries;
	}

	@Override
	byte[] getBytes()
	{
		byte[] result = new byte[8 + entries.size() * 16];
		result[0] = 2;
		result[1] = 1;
		System.arraycopy(BitConverter.getBytes((short)entries.size()), 0, result, 2, 2);
		int pos = 8;
		for (Object o : entries)
		{
			IndexEntry e = (IndexEntry)o;
			pos = ObjectCollection.put(result, pos, e.getNodeId().getValue(), 8);
			pos = ObjectCollection.put(result, pos, e.getReference().getIndex(), 8);
		}
		return result;
	}

	/**
	 * Reads a subnode index block; width is the bytes per id, 8 in the Unicode format (after 4
	 * bytes of padding) and 4 in ANSI.
	 */
	static IndexNode decode(byte[] data, int width)
	{
		List list = new ArrayList();
		int count = BitConverter.toUInt16(data, 2);
		for (int i = 0, pos = width; i < count && pos + width * 2 <= data.length; i++, pos += width * 2)
		{
			list.add(new IndexEntry(ObjectCollection.get(data, pos, width), ObjectCollection.get(data, pos + width, width)));
		}
		return new EntryTable(list);
	}
}
