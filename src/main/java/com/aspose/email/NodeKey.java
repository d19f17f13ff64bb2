package com.aspose.email;

/**
 * The 32-bit value of a property record that names where the property's data is.
 */
class NodeKey
{
	private long value;

	NodeKey(long value)
	{
		this.value = value & 0xffffffffL;
	}

	/**
	 * The value as a heap-or-node id.
	 */
	NodeId getNodeId()
	{
		return new NodeId(value);
	}
}
