package com.aspose.email;

/**
 * Node id (NID) of the node database: a 32-bit value whose low 5 bits are the node kind
 * (nidType) and whose upper 27 bits are the index (nidIndex).
 */
class PropertyId implements KeySource
{
	private long value;

	PropertyId(long value)
	{
		this.value = value & 0xffffffffL;
	}

	/**
	 * The whole 32-bit node id.
	 */
	public long getValue()
	{
		return value;
	}

	/**
	 * The node type: the low five bits (0 for a heap id in a heap-or-node id).
	 */
	int getKind()
	{
		return (int)(value & 0x1f);
	}

	/**
	 * The node type, as getKind gives it.
	 */
	int getType()
	{
		return getKind();
	}

	/**
	 * The index: the bits above the type.
	 */
	long getIndex()
	{
		return value >> 5;
	}
}
