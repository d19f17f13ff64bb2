package com.aspose.email;

/**
 * Block id (BID) as stored in a node or subnode entry; 0 means no block.
 */
class NodeReference
{
	private long id;

	NodeReference()
	{
		this(0L);
	}

	NodeReference(long id)
	{
		this.id = id;
	}

	/**
	 * The block id.
	 */
	long getIndex()
	{
		return id;
	}

	/**
	 * The block id.
	 */
	long getId()
	{
		return id;
	}
}
