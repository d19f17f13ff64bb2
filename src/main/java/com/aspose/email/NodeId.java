package com.aspose.email;

/**
 * A heap-or-node id (HNID) as a property value holds it: when the low five bits are zero it is
 * a heap id, else the id of a subnode of that type.
 */
class NodeId
{
	private long value;

	NodeId(long value)
	{
		this.value = value & 0xffffffffL;
	}

	long getValue()
	{
		return value;
	}

	/**
	 * The low five bits: 0 for a heap id, else the subnode's type.
	 */
	int getIndex()
	{
		return (int)(value & 0x1f);
	}
}
