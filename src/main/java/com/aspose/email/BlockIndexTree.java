package com.aspose.email;

import java.util.List;

/**
 * A list of block lists as the store reads it back, with access to the data blocks by position
 * across all its block lists.
 */
class BlockIndexTree extends NestedBlockList
{
	BlockIndexTree(List blockIds, long totalSize)
	{
		super(blockIds, totalSize);
	}

	/**
	 * Reads the data block at position pos[0] counted over all block lists; pos[0] is left as the
	 * position within the block list that holds it.
	 */
	DataBlock getBlock(ChunkOwner owner, int[] pos)
	{
		for (Object id : getBlockIds())
		{
			BlockIndex list = (BlockIndex)owner.read((DocumentInfo)id);
			if (pos[0] < list.getBlockCount())
			{
				return list.getBlock(owner, pos[0]);
			}
			pos[0] -= list.getBlockCount();
		}
		return null;
	}
}
