package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

import com.aspose.email.ms.System.BitConverter;

/**
 * A heap-on-node built in memory: pages of allocations, each found by its heap id (index from 1
 * within the page, page number). Page 0 starts with the 12-byte heap header (signature 0xEC,
 * client signature, heap id of the client root, fill levels), pages 8, 136, ... with a 66-byte
 * fill-level header, the others with a 2-byte header; each page ends with its page map. A page
 * holds at most 8176 bytes and is written as one data block.
 */
class BlockChain
{
	private static final int PAGE_SIZE = 8176;

	private final List pages = new ArrayList();
	private int clientSignature;
	private BlockId userRoot = new BlockId(0L);
	private ObjectResolver provider;
	private Section section;

	/**
	 * Takes the first page of an existing heap: its header and allocations.
	 */
	BlockChain(byte[] heapData, ObjectResolver provider)
	{
		this.provider = provider;
		FileHeader header = FileHeader.parse(heapData);
		clientSignature = header.getFlags();
		userRoot = header.toHandle();
		OffsetTable map = OffsetTable.parse(heapData, header.getStart());
		List page = new ArrayList();
		for (int i = 1; i <= map.getLastIndex(); i++)
		{
			int from = (int)map.getOffsets()[i - 1];
			int to = (int)map.getOffsets()[i];
			byte[] item = new byte[Math.max(0, to - from)];
			System.arraycopy(heapData, from, item, 0, item.length);
			page.add(item);
		}
		pages.add(page);
	}

	/**
	 * Starts an empty heap for a client. A property context (0xBC) gets its B-tree header as
	 * the first allocation and client root: 2-byte keys, 6-byte values, no index levels, records
	 * in the allocation after it.
	 */
	BlockChain(int clientSignature, ObjectResolver provider)
	{
		this.provider = provider;
		this.clientSignature = clientSignature;
		pages.add(new ArrayList());
		if (clientSignature == 0xBC)
		{
			userRoot = addRecord(new VersionStamp(new BlockId(2, 0).getRaw(), (byte)0, (byte)6, (byte)2).toBytes());
		}
	}

	private static int headerSize(int page)
	{
		if (page == 0)
			return 12;
		return (page - 8) % 128 == 0 ? 66 : 2;
	}

	private static int used(List page, int number)
	{
		int len = headerSize(number);
		for (Object item : page)
			len += ((byte[])item).length;
		// page map: two counts and one more offset than allocations, plus one byte of alignment
		return len + 1 + 4 + (page.size() + 1) * 2;
	}

	/**
	 * Adds an allocation in the first page with room, or a new page, and returns its heap id.
	 */
	BlockId addRecord(byte[] data)
	{
		section = null;
		for (int p = 0; p < pages.size(); p++)
		{
			List page = (List)pages.get(p);
			if (used(page, p) + data.length + 2 <= PAGE_SIZE)
			{
				page.add(data.clone());
				return new BlockId(page.size(), p);
			}
		}
		List page = new ArrayList();
		page.add(data.clone());
		pages.add(page);
		return new BlockId(1, pages.size() - 1);
	}

	/**
	 * Same as addRecord.
	 */
	BlockId appendData(byte[] data)
	{
		return addRecord(data);
	}

	/**
	 * Replaces the allocation with the given heap id.
	 */
	void updateBlock(BlockId id, byte[] data)
	{
		section = null;
		((List)pages.get(id.getBlock())).set(id.getIndex() - 1, data.clone());
	}

	/**
	 * Heap id of the client root.
	 */
	BlockId getRootOffset()
	{
		return userRoot;
	}

	/**
	 * Writes the pages as data blocks (with a block list when there are several) and returns
	 * the place of the root.
	 */
	Section toSection()
	{
		List ids = new ArrayList();
		ChunkOwner store = provider.getStore();
		for (int p = 0; p < pages.size(); p++)
		{
			byte[] bytes = serialize(p);
			Section s = store.write(bytes, true);
			store.register(new FileRecord(s, bytes.length, 2));
			ids.add(s.getInfo());
		}
		section = store.writeTree(null, ids);
		return section;
	}

	/**
	 * Where the heap was written; writes it first when it changed since.
	 */
	Section getSection()
	{
		return section != null ? section : toSection();
	}

	private byte[] serialize(int number)
	{
		List page = (List)pages.get(number);
		int header = headerSize(number);
		int pos = header;
		for (Object item : page)
			pos += ((byte[])item).length;
		int mapStart = pos + (pos % 2);
		byte[] result = new byte[mapStart + 4 + (page.size() + 1) * 2];
		System.arraycopy(BitConverter.getBytes((short)mapStart), 0, result, 0, 2);
		if (number == 0)
		{
			result[2] = FileHeader.SIGNATURE;
			result[3] = (byte)clientSignature;
			System.arraycopy(BitConverter.getBytes((int)userRoot.getRaw()), 0, result, 4, 4);
			for (int i = 0; i < 8; i += 2)
			{
				result[8 + i / 2] = (byte)(level(i) | (level(i + 1) << 4));
			}
		}
		else if (header == 66)
		{
			for (int i = 0; i < 128; i += 2)
			{
				result[2 + i / 2] = (byte)(level(number + i) | (level(number + i + 1) << 4));
			}
		}
		pos = header;
		int offsetAt = mapStart + 4;
		System.arraycopy(BitConverter.getBytes((short)page.size()), 0, result, mapStart, 2);
		System.arraycopy(BitConverter.getBytes((short)pos), 0, result, offsetAt, 2);
		for (int i = 0; i < page.size(); i++)
		{
			byte[] item = (byte[])page.get(i);
			System.arraycopy(item, 0, result, pos, item.length);
			pos += item.length;
			System.arraycopy(BitConverter.getBytes((short)pos), 0, result, offsetAt + (i + 1) * 2, 2);
		}
		return result;
	}

	/**
	 * Fill level of a page from its free bytes: 0 for 3584 or more free, up to 15 for under 8.
	 */
	private int level(int number)
	{
		if (number >= pages.size())
			return 0;
		int free = PAGE_SIZE - used((List)pages.get(number), number);
		int[] limits = { 3584, 2560, 2048, 1792, 1536, 1280, 1024, 768, 512, 256, 128, 64, 32, 16, 8 };
		for (int i = 0; i < limits.length; i++)
		{
			if (free >= limits[i])
				return i;
		}
		return 15;
	}
}
