package com.aspose.email;

/**
 * Trailer at the end of every block of the node database: the byte count of the data (cb), the
 * signature computed from offset and block id (wSig), the CRC-32 of the data (dwCRC) and the
 * block's own id (bid).
 */
class NodeParent
{
	private int count;
	private int signature;
	private long parentId;
	private DocumentInfo blockId;

	NodeParent(int count, int signature, long parentId, DocumentInfo blockId)
	{
		this.count = count & 0xffff;
		this.signature = signature & 0xffff;
		this.parentId = parentId & 0xffffffffL;
		this.blockId = blockId;
	}

	/**
	 * Number of data bytes in the block, trailer and padding not counted.
	 */
	int getCount()
	{
		return count;
	}

	/**
	 * The block signature.
	 */
	int getSignature()
	{
		return signature;
	}

	/**
	 * CRC-32 of the block data.
	 */
	long getParentId()
	{
		return parentId;
	}

	/**
	 * Reference of the block itself.
	 */
	DocumentInfo getBlockId()
	{
		return blockId;
	}

	/**
	 * The block signature: the low 16 bits of the file offset XOR the block id, folded to 16
	 * bits.
	 */
	static int computeSignature(long offset, long blockId)
	{
		return TableCipher.xorFold(offset, blockId);
	}
}
