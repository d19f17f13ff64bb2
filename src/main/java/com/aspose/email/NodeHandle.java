package com.aspose.email;

/**
 * Node table entry (NBTENTRY): a node id, the block that holds the node's data, the block of
 * its subnode tree (0 when it has none) and the id of the parent node.
 */
class NodeHandle
{
	private PropertyId nodeId;
	private DocumentInfo blockId;
	private NodeReference dataId;
	private PropertyId parentId;

	NodeHandle(PropertyId nodeId, DocumentInfo blockId, NodeReference dataId, PropertyId parentId)
	{
		this.nodeId = nodeId;
		this.blockId = blockId;
		this.dataId = dataId;
		this.parentId = parentId;
	}

	PropertyId getNodeId()
	{
		return nodeId;
	}

	/**
	 * The block that holds the node's data.
	 */
	DocumentInfo getBlockId()
	{
		return blockId;
	}

	void setBlockId(DocumentInfo value)
	{
		blockId = value;
	}

	/**
	 * The block of the node's subnode tree.
	 */
	NodeReference getDataId()
	{
		return dataId;
	}

	void setDataId(NodeReference value)
	{
		dataId = value;
	}

	/**
	 * The block of the node's subnode tree as a block reference.
	 */
	DocumentInfo getRootInfo()
	{
		return new DocumentInfo(dataId.getIndex(), 0L);
	}

	PropertyId getParentId()
	{
		return parentId;
	}
}
