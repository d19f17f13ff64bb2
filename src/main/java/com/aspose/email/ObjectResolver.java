package com.aspose.email;

/**
 * Reads and writes nodes and blocks of the node database for the table and property code: node
 * table entries, block table entries, blocks, and subnode entries.
 */
class ObjectResolver
{
	private ChunkOwner store;
	private FileHeader fileHeader = new FileHeader(0, 0, new BlockId(0L));

	ObjectResolver(ChunkOwner store)
	{
		this.store = store;
		this.fileHeader.setRevision(store.getUnique());
	}

	ChunkOwner getStore()
	{
		return store;
	}

	/**
	 * The file format: 0 Unicode, else ANSI.
	 */
	int getVersion()
	{
		return store.getFormat();
	}

	/**
	 * The file's header, holding its revision counter.
	 */
	FileHeader getFileHeader()
	{
		return fileHeader;
	}

	/**
	 * The node table entry of a node.
	 */
	NodeHandle getNode(PropertyId nodeId)
	{
		return store.getNode(nodeId.getValue());
	}

	/**
	 * The node table entry of a node, which names the node's subnode tree.
	 */
	NodeHandle getStorage(PropertyId nodeId)
	{
		return getNode(nodeId);
	}

	/**
	 * Writes a node table entry back.
	 */
	void updateNode(NodeHandle handle)
	{
		store.putNode(handle);
	}

	/**
	 * The block table entry of a block; a block without one gets an entry made from the block
	 * itself.
	 */
	FileRecord getRecord(NodeReference reference)
	{
		FileRecord record = store.getRecord(reference.getIndex());
		if (record == null)
		{
			ObjectNode node = store.read(reference.getIndex());
			if (node == null)
			{
				return null;
			}
			record = new FileRecord(new Section(node.getParentNode().getBlockId(), store.getFormat()), node.getLength(), 1);
		}
		return record;
	}

	/**
	 * The block table entry of the block with the given reference.
	 */
	FileRecord getHandle(DocumentInfo info)
	{
		return getRecord(new NodeReference(info.getKey()));
	}

	/**
	 * Reads the block a block table entry names.
	 */
	ObjectNode readNode(FileRecord record)
	{
		return record == null ? null : store.read(record.getLocation());
	}

	/**
	 * Reads the block a block table entry names.
	 */
	ObjectNode resolve(FileRecord record)
	{
		return readNode(record);
	}

	/**
	 * Stores data as data blocks (with a block list over them when it takes more than one) and
	 * returns the root's place.
	 */
	Section writeData(byte[] data, boolean external)
	{
		return store.writeTree(null, store.writeBlocks(data));
	}

	/**
	 * Stores data as one new block (external: a data block) and returns its place; the caller
	 * adds the block table entry.
	 */
	Section allocate(byte[] data, boolean external)
	{
		return store.write(data, external);
	}

	/**
	 * Adds or replaces a block table entry.
	 */
	void addRecord(FileRecord record)
	{
		store.register(record);
	}

	/**
	 * Puts newRecord in place of oldRecord in the block table; with dropOld the old block's
	 * entry goes.
	 */
	void replaceRecord(FileRecord oldRecord, FileRecord newRecord, boolean dropOld)
	{
		if (dropOld && oldRecord != null && oldRecord.getLocation().getKey() != newRecord.getLocation().getKey())
		{
			store.unregister(oldRecord.getLocation().getKey());
		}
		store.register(newRecord);
	}

	/**
	 * Overwrites the block at location with data; register also renews its block table entry.
	 */
	void writeBlock(byte[] data, DocumentInfo location, boolean register)
	{
		store.replace(location.getKey(), data);
		if (register)
		{
			store.register(new FileRecord(new Section(location, store.getFormat()), data.length, 2));
		}
	}

	/**
	 * A new node id of the given type.
	 */
	NodeId createNode(short type)
	{
		return new NodeId(store.newNodeId(type));
	}

	/**
	 * Takes note that an id of the given node type was handed out. createNode has already moved
	 * that type's counter on, so nothing is left to record.
	 */
	void markUsed(int type)
	{
	}

	/**
	 * Stores data for a new subnode of the given type and returns its subnode entry; subnodes,
	 * when given, is the block of the new subnode's own subnode tree.
	 */
	ObjectEntry addDataEntry(byte[] data, Section subnodes, short type)
	{
		return addSectionEntry(writeData(data == null ? new byte[0] : data, true), subnodes, type);
	}

	/**
	 * Makes the subnode entry of a new subnode of the given type whose data is already stored
	 * at section.
	 */
	ObjectEntry addSectionEntry(Section section, Section subnodes, short type)
	{
		long nodeId = store.newNodeId(type);
		return new ObjectEntry(nodeId, section.getInfo(), subnodes == null ? 0L : subnodes.getInfo().getKey(), getVersion());
	}

	/**
	 * Writes a subnode leaf block and returns its place.
	 */
	Section writeCollection(ObjectCollection collection)
	{
		byte[] bytes = collection.toBytes(getVersion());
		Section section = store.write(bytes, false);
		store.register(new FileRecord(section, bytes.length, 2));
		return section;
	}
}
