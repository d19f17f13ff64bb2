package com.aspose.email;

import java.util.List;

/**
 * A block list (XBLOCK) as the property code reads and writes it: the data blocks of a value
 * too large for one block.
 */
class BlockList extends BlockListNode
{
	BlockList(List blockIds, long totalSize)
	{
		super(blockIds, totalSize);
	}

	/**
	 * The data block references, in data order.
	 */
	List getBlocks()
	{
		return getBlockIds();
	}

	/**
	 * Writes data as data blocks of at most 8176 bytes and a block list over them; returns the
	 * block list's place.
	 */
	static Section create(byte[] data, ObjectResolver writer)
	{
		return BlockListNode.create(data, writer);
	}
}
