package com.aspose.email;

/**
 * Heap-or-node id (HNID) naming where the rows of a table live: a heap id when the low five bits
 * are zero, otherwise the id of a subnode.
 */
class Stamp
{
	private long value;

	Stamp(long value)
	{
		this.value = value & 0xffffffffL;
	}

	/**
	 * The whole value as a node id.
	 */
	PropertyId getTime()
	{
		return new PropertyId(value);
	}

	/**
	 * The value as a node id.
	 */
	PropertyId getNodeId()
	{
		return new PropertyId(value);
	}

	void setNodeId(PropertyId nodeId)
	{
		value = nodeId.getValue();
	}

	/**
	 * The value as a heap id.
	 */
	BlockId getBlockId()
	{
		return new BlockId(value);
	}

	/**
	 * The low five bits: 0 for a heap id, else the node type of a subnode.
	 */
	int getType()
	{
		return (int)(value & 0x1f);
	}
}
