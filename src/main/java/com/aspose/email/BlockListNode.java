package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

import com.aspose.email.ms.System.BitConverter;

/**
 * A block list (XBLOCK, type 1): the ids of the data blocks that hold a node's data in order,
 * with the total byte count. Layout: type 1, level 1, entry count (2 bytes), total size (4
 * bytes), then 8 bytes per block id.
 */
class BlockListNode extends ObjectNode
{
	private List blockIds;
	private long totalSize;

	BlockListNode(List blockIds, long totalSize)
	{
		this.blockIds = blockIds;
		this.totalSize = totalSize;
	}

	@Override
	int getType()
	{
		return 1;
	}

	/**
	 * The data block references, in data order.
	 */
	List getBlockIds()
	{
		return blockIds;
	}

	/**
	 * The data block ids as references, in data order.
	 */
	List getChildren()
	{
		List result = new ArrayList();
		for (Object id : blockIds)
		{
			result.add(new NodeReference(((DocumentInfo)id).getKey()));
		}
		return result;
	}


	@Override
	List leafIds(ChunkOwner owner)
	{
		return new ArrayList(blockIds);
	}

	@Override
	byte[] getBytes()
	{
		return encode(1, 1, blockIds, totalSize, 8);
	}

	/**
	 * The block bytes; width is the bytes per block id, 8 in the Unicode format and 4 in ANSI.
	 */
	static byte[] encode(int type, int level, List ids, long totalSize, int width)
	{
		byte[] result = new byte[8 + ids.size() * width];
		result[0] = (byte)type;
		result[1] = (byte)level;
		System.arraycopy(BitConverter.getBytes((short)ids.size()), 0, result, 2, 2);
		System.arraycopy(BitConverter.getBytes((int)totalSize), 0, result, 4, 4);
		for (int i = 0; i < ids.size(); i++)
		{
			ObjectCollection.put(result, 8 + i * width, ((DocumentInfo)ids.get(i)).getKey(), width);
		}
		return result;
	}

	static List decodeIds(byte[] data, int width)
	{
		List ids = new ArrayList();
		int count = BitConverter.toUInt16(data, 2);
		for (int i = 0; i < count && 8 + (i + 1) * width <= data.length; i++)
		{
			ids.add(new DocumentInfo(ObjectCollection.get(data, 8 + i * width, width), 0L));
		}
		return ids;
	}

	/**
	 * Writes data as data blocks of at most 8176 bytes and a block list over them; returns the
	 * block list's place.
	 */
	static Section create(byte[] data, ObjectResolver provider)
	{
		return provider.getStore().writeTree(null, provider.getStore().writeBlocks(data));
	}
}
