package com.aspose.email;

/**
 * Block reference (BREF) of the node database: the block id (BID) of a block and the byte
 * offset (IB) at which the block sits in the file. The low 32 bits of the block id are also
 * the key of the cyclic cipher.
 */
class DocumentInfo
{
	private long key;
	private long offset;

	DocumentInfo(long key, long offset)
	{
		this.key = key;
		this.offset = offset;
	}

	/**
	 * The block id.
	 */
	long getKey()
	{
		return key;
	}

	/**
	 * The block id.
	 */
	long getValue()
	{
		return key;
	}

	/**
	 * The block id.
	 */
	long getId()
	{
		return key;
	}

	/**
	 * Byte offset of the block in the file.
	 */
	long getOffset()
	{
		return offset;
	}
}
