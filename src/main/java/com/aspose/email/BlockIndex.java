package com.aspose.email;

import java.util.List;

/**
 * A block list as the store reads it back, with access to its data blocks by position.
 */
class BlockIndex extends BlockList
{
	BlockIndex(List blockIds, long totalSize)
	{
		super(blockIds, totalSize);
	}

	/**
	 * Number of data blocks listed.
	 */
	int getBlockCount()
	{
		return getBlockIds().size();
	}

	/**
	 * Reads the data block at position pos.
	 */
	DataBlock getBlock(ChunkOwner owner, int pos)
	{
		if (pos < 0 || pos >= getBlockIds().size())
		{
			return null;
		}
		return (DataBlock)owner.read((DocumentInfo)getBlockIds().get(pos));
	}
}
