package com.aspose.email;

/**
 * Subnode index entry (SIENTRY): the first subnode id under a child block and that block's id.
 */
class IndexEntry
{
	private PropertyId nodeId;
	private NodeReference reference;

	IndexEntry(long nodeId, long blockId)
	{
		this.nodeId = new PropertyId(nodeId);
		this.reference = new NodeReference(blockId);
	}

	PropertyId getNodeId()
	{
		return nodeId;
	}

	/**
	 * The child subnode block.
	 */
	NodeReference getReference()
	{
		return reference;
	}

	/**
	 * The child subnode block as a block reference.
	 */
	DocumentInfo getInfo()
	{
		return new DocumentInfo(reference.getIndex(), 0L);
	}
}
