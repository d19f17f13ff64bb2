package com.aspose.email;

/**
 * A heap-or-node id (HNID) read from a table cell: a heap id when the low five bits are zero,
 * otherwise a subnode id.
 */
class BlockReference extends Stamp
{
	BlockReference(long value)
	{
		super(value);
	}
}
