package com.aspose.email;

import java.util.List;

/**
 * A list of block lists (XXBLOCK) as the property code reads and writes it: the block lists of a
 * value over 1021 data blocks.
 */
class NestedBlockList extends BlockGroupNode
{
	NestedBlockList(List blockIds, long totalSize)
	{
		super(blockIds, totalSize);
	}

	/**
	 * The block list references, in data order.
	 */
	List getBlocks()
	{
		return getBlockIds();
	}

	/**
	 * Writes data as data blocks, block lists and a list over them; returns the top list's place.
	 */
	static Section create(byte[] data, ObjectResolver writer)
	{
		return BlockGroupNode.create(data, writer);
	}
}
