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
}
