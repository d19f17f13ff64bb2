package com.aspose.email;

/**
 * A data block as the store reads it back; the single block of a one-page node.
 */
class DataBlock extends DataNode
{
	DataBlock(byte[] data)
	{
		super(data);
	}
}
