package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of block lists (XXBLOCK, type 2) for node data over 1021 data blocks. Same layout as a
 * block list with level 2; its ids name block lists.
 */
class BlockGroupNode extends ObjectNode
{
	private List blockIds;
	private long totalSize;

	BlockGroupNode(List blockIds, long totalSize)
	{
		this.blockIds = blockIds;
		this.totalSize = totalSize;
	}

	@Override
	int getType()
	{
		return 2;
	}

	/**
	 * References of the block lists, in data order.
	 */
	List getBlockIds()
	{
		return blockIds;
	}

	/**
	 * The block list ids as references, in data order.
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
		List ids = new ArrayList();
		for (Object id : blockIds)
		{
			ids.addAll(owner.read((DocumentInfo)id).leafIds(owner));
		}
		return ids;
	}

	@Override
	byte[] getBytes()
	{
		return BlockListNode.encode(1, 2, blockIds, totalSize, 8);
	}

	/**
	 * Writes data as data blocks, block lists of up to 1021 of them and a list over the block
	 * lists; returns the top list's place.
	 */
	static Section create(byte[] data, ObjectResolver provider)
	{
		return provider.getStore().writeTree(null, provider.getStore().writeBlocks(data));
	}
}
