package com.aspose.email;

/**
 * Access to the node database for the heap and table code: the block store, the resolver that
 * reads and writes nodes, and the readers of heap page headers.
 */
class StorageContext
{
	private ChunkOwner store;
	private ObjectResolver resolver;

	StorageContext(ChunkOwner store)
	{
		this.store = store;
		this.resolver = new ObjectResolver(store);
	}

	ChunkOwner getStore()
	{
		return store;
	}

	ObjectResolver getResolver()
	{
		return resolver;
	}

	/**
	 * The resolver, through which new blocks and nodes are written.
	 */
	ObjectResolver getWriter()
	{
		return resolver;
	}

	/**
	 * Writes an embedded message as a new message subnode (type 4): its properties as a
	 * property context, and the subnodes that context made as the subnode's own subnode tree.
	 * Returns the subnode entry.
	 */
	ObjectEntry addMessage(MapiMessage message)
	{
		PropertyNode properties = new PropertyNode(message.getProperties(), this);
		Section data = properties.getStream();
		Section subnodes = null;
		if (properties.getPendingObjects().getEntries().size() != 0)
		{
			subnodes = resolver.writeCollection(properties.getPendingObjects());
		}
		return resolver.addSectionEntry(data, subnodes, (short)4);
	}

	/**
	 * The file format: 0 Unicode, else ANSI.
	 */
	int getOwner()
	{
		return store.getFormat();
	}

	/**
	 * The node table.
	 */
	ChunkOwner getNodeBtree()
	{
		return store;
	}

	/**
	 * Reads the property context of a node: the heap of the node's data, whose client root is
	 * the B-tree of property records. Null when the node is unknown.
	 */
	PropertyNode readNode(long nodeId)
	{
		if (store.getNode(nodeId) == null)
		{
			return null;
		}
		NodeBlockChain heap = new NodeBlockChain(nodeId, this);
		FileHeader root = (FileHeader)heap.getHeadBlock().getRootEntry();
		MapiStorage properties = new MapiStorage(heap, root.toHandle());
		return new PropertyNode(properties, resolver);
	}

	/**
	 * Reads the table context of a node.
	 */
	TablePropertyWriter readTable(long nodeId)
	{
		return new TablePropertyWriter(new NodeBlockChain(nodeId, this), this);
	}

	/**
	 * The root block of a node's data, or null when the node is unknown.
	 */
	ObjectNode getNode(PropertyId nodeId)
	{
		NodeHandle handle = store.getNode(nodeId.getValue());
		return handle == null ? null : store.read(handle.getBlockId());
	}

	/**
	 * The block with the given reference.
	 */
	ObjectNode getNode(DocumentInfo info)
	{
		return store.read(info);
	}

	/**
	 * The header of the first heap page.
	 */
	IPositionTracker readFileHeader(DataBlock block)
	{
		return FileHeader.parse(block.getData());
	}

	/**
	 * The header of a heap page that opens a group of 128 pages.
	 */
	IPositionTracker readNibbleHeader(DataBlock block)
	{
		return NibbleHeader.parse(block.getData());
	}

	/**
	 * The header of any other heap page.
	 */
	IPositionTracker readCountHeader(DataBlock block)
	{
		return new CountHeader(com.aspose.email.ms.System.BitConverter.toUInt16(block.getData(), 0));
	}

	/**
	 * The page map of a heap page, at the offset its header gives.
	 */
	OffsetTable readOffsets(DataBlock block, IPositionTracker header)
	{
		return OffsetTable.parse(block.getData(), header.getStart());
	}
}
